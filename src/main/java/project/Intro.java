/*
 * Draws either the main menu or the score screen, choosing by the shared static
 * OneManArmy.screenId, and turns keys into menu moves, a new game or an exit. showNotify loads the
 * background each time the canvas is shown. Choosing New Game resets the game's fields and sets
 * gamePaint to 1, so the midlet's frame loop calls scroll instead of repainting this canvas.
 */
package project;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// main menu (screen 15) and score screen (16)
class Intro extends Canvas {

	OneManArmy midlet;
	Image mbg;
	String[] menu = { "New Game", "Exit" };
	int menuSelectIndex;

	public Intro(OneManArmy midlet) {
		this.midlet = midlet;
	}

	// the game is shown: free the background
	public void menuhide() {
		// Only the reference is dropped; showNotify loads the image again before the next showing.
		mbg = null;
	}

	public void showNotify() {
		try {
			mbg = Image.createImage("/menubg.png");
		} catch (Exception e) {
			System.out.println("Error in image loading" + e);
		}
	}

	public void paint(Graphics g) {
		int w = midlet.w;
		int h = midlet.h;
		g.drawImage(mbg, 0, 0, Graphics.TOP | Graphics.LEFT);
		midlet.fontClass.setColor(1);
		switch (OneManArmy.screenId) {
		case 15:// main menu
			for (int i = 0; i < menu.length; i++) {
				if (i % 2 == 0) {
					g.setColor(53, 53, 53);
				} else {
					g.setColor(40, 40, 40);
				}
				// The selected row's dark red overrides the alternating greys, so with index 1 the
				// row at h/2 + 20 is red.
				if (i == menuSelectIndex) {
					g.setColor(116, 0, 0);
				}
				g.fillRect(0, h / 2 + i * 20, w, 20);
				midlet.fontClass.drawString(g, menu[i], w / 2, h / 2 + i * 20 + 4,
						Graphics.TOP | Graphics.HCENTER);
			}
			break;
		case 16:// score screen
			g.setColor(116, 0, 0);
			g.fillRect(0, 50, w, 20);
			midlet.fontClass.drawString(g, "SCORE", w / 2, 50, Graphics.HCENTER | Graphics.TOP);
			midlet.fontClass.drawString(g, "" + midlet.game.score, w / 2, h / 2, Graphics.HCENTER | Graphics.TOP);
			break;
		}
	}

	public void keyPressed(int keyCode) {
		// On the score screen any key only returns to the menu.
		if (OneManArmy.screenId == 16) {
			OneManArmy.screenId = 15;
			repaint();
			return;
		}
		switch (keyCode) {
		case -1:
		case 50:
			// Wraps upward: from 0 it goes to 0 + (2 - 1) = 1, the last item.
			menuSelectIndex = ((menuSelectIndex > 0) ? menuSelectIndex - 1
					: menuSelectIndex + (menu.length - 1));
			break;
		case -2:
		case 56:
			menuSelectIndex = ((menuSelectIndex >= menu.length - 1) ? 0
					: menuSelectIndex + 1);
			break;
		// fire / select, left soft key
		case -5:
		case 53:
		case -6:
		case '*':
			if (menuSelectIndex == 0) {
				Game game = midlet.game;
				game.score = 0;
				game.levelgame = 1;
				game.levelchange = 20;
				game.checkRun = false;
				game.checkPause = false;
				game.gamePaint = 1;
				midlet.display.setCurrent(game);
			} else {
				// destroyApp clears running, which ends the frame loop.
				midlet.destroyApp(false);
				midlet.notifyDestroyed();
			}
			break;
		}
		repaint();
	}
}
