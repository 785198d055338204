package project;

import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// The MIDlet as the host starts it; the tests paint the game's frames themselves.
class Phone {

	static OneManArmy midlet;
	static Game game;
	static int startScreen;
	static Object startCurrent;
	static Image screen;
	static Graphics g;

	// starts the MIDlet, again after an exit, and stops its frame loop
	static void start() throws Exception {
		if (midlet == null || MIDletBridge.getCurrentMIDlet() != midlet) {
			Headless.main(new String[] { "--appclassloader", "system", "project.OneManArmy" });
			midlet = (OneManArmy) MIDletBridge.getCurrentMIDlet();
			sync();
			startScreen = OneManArmy.screenId;
			startCurrent = midlet.display.getCurrent();
			game = midlet.game;
			screen = Image.createImage(midlet.w, midlet.h);
			g = screen.getGraphics();
		}
		loop(false);
	}

	static void loop(boolean on) throws Exception {
		if (on) {
			midlet.running = true;
			new Thread(midlet).start();
		} else if (midlet.running) {
			midlet.running = false;
			Thread.sleep(300);
		}
		sync();
	}

	// waits until the host's event queue has run all that is in it, and
	// the repaint that a showNotify there puts behind it
	static void sync() throws InterruptedException {
		for (int i = 0; i < 2; i++) {
			final CountDownLatch done = new CountDownLatch(1);
			midlet.display.callSerially(new Runnable() {
				public void run() {
					done.countDown();
				}
			});
			done.await(5, TimeUnit.SECONDS);
		}
	}

	// a key pressed and released on the screen shown
	static void key(int code) throws Exception {
		if (midlet.display.getCurrent() == game) {
			game.keyPressed(code);
			game.keyReleased(code);
		} else {
			midlet.intro.keyPressed(code);
		}
		sync();
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.paint(g);
		}
	}

	static int pixel(int x, int y) {
		int[] p = new int[1];
		screen.getRGB(p, 0, 1, x, y, 1, 1);
		return p[0] & 0xFFFFFF;
	}

	static void mainMenu() throws Exception {
		game.gamePaint = 0;
		OneManArmy.screenId = 15;
		midlet.intro.menuSelectIndex = 0;
		midlet.display.setCurrent(midlet.intro);
		sync();
	}

	// level n loaded and its banner over, chance seeded
	static void level(int n) throws Exception {
		game.levelgame = n;
		game.levelchange = 20;
		game.checkRun = false;
		game.checkPause = false;
		game.gamePaint = 1;
		midlet.display.setCurrent(game);
		sync();
		game.mRandom = new Random(n);
		for (int f = 0; f < 1000 && game.levelchange != 0; f++) {
			frames(1);
		}
		for (int f = 0; f < 1000 && game.starttime < 50; f++) {
			frames(1);
		}
	}

	// every enemy idle for long
	static void park() {
		for (int i = 0; i < game.enemyst.length; i++) {
			game.enemyst[i] = 0;
			game.enemyt[i] = 100000;
			game.ht[i] = false;
		}
	}

	// enemy i aiming, for long, just under the crosshair
	static void place(int i) {
		game.enemyst[i] = 1000;
		game.enemyt[i] = 100000;
		game.enemyx[i] = game.postx;
		game.enemyy[i] = game.posty + 10;
	}

	// fire, and the frames that kill what is under the crosshair
	static void fire() throws Exception {
		frames(1);
		key(-5);
		frames(3);
	}
}
