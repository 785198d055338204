package project;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

public class OneManArmy extends MIDlet implements Runnable {

	Display display;
	int w, h;
	Intro intro;
	Game game;
	Font pSmall;
	FontClass fontClass;
	// 0 on, 1 off
	int sound;
	// 15 main menu, 16 score screen
	static int screenId;
	boolean running;

	public void startApp() {
		if (display != null) {
			// back from pauseApp: showNotify loads the images again
			display.setCurrent(display.getCurrent());
			return;
		}
		display = Display.getDisplay(this);
		pSmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		fontClass = new FontClass(pSmall);
		intro = new Intro(this);
		intro.setFullScreenMode(true);
		w = intro.getWidth();
		h = intro.getHeight();
		game = new Game(this);
		game.setFullScreenMode(true);
		screenId = 15;
		display.setCurrent(intro);
		running = true;
		new Thread(this).start();
	}

	public void pauseApp() {
		// only a level in play stops: showNotify loads its images again
		if (game.levelchange == 0)
			game.imgstop();
	}

	public void destroyApp(boolean unconditional) {
		running = false;
	}

	// frame loop, one frame every 100 ms
	public void run() {
		while (running) {
			if (game.gamePaint == 1) {
				game.scroll();
			} else {
				intro.repaint();
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}
}
