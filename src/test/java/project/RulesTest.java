/*
 * Checks the single rules the jobs rely on, each test starting at level 1 with every enemy parked.
 * Tests call Game directly: hit with a chosen crosshair point, drawNum into the shared screen, or
 * step, which forces one enemy's state with a zero timer and paints one frame.
 */
package project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static project.Phone.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

// The rules the jobs rest on.
public class RulesTest {

	@Before
	public void setUp() throws Exception {
		start();
		level(1);
		park();
	}

	@Test
	public void hitTakesTheCrosshairInsideTheBoxOnly() {
		// a 15x22 enemy standing at 100,100: box 93..108 by 78..100
		Image enemy = game.esrun[0];
		// Inside points reach one pixel past the box on each side (92 and 109, 77 and 101);
		// outside points start two past.
		int[][] in = { { 100, 90 }, { 92, 90 }, { 109, 90 }, { 100, 77 }, { 100, 101 } };
		int[][] out = { { 91, 90 }, { 110, 90 }, { 100, 76 }, { 100, 102 } };
		for (int i = 0; i < in.length; i++) {
			assertTrue(game.hit(g, enemy, 100, 100, in[i][0], in[i][1]));
		}
		for (int i = 0; i < out.length; i++) {
			assertTrue(!game.hit(g, enemy, 100, 100, out[i][0], out[i][1]));
		}
	}

	@Test
	public void aShotKillsOnlyTheFrontEnemy() throws Exception {
		// For every level and each pair with i below j, both under the crosshair, the shot kills
		// j, the higher index, while i keeps aiming at 1000.
		for (int n = 1; n <= 5; n++) {
			level(n);
			for (int j = 1; j < game.enemyst.length; j++) {
				for (int i = 0; i < j; i++) {
					park();
					game.kills = 0;
					// Reset for each pair, so the level neither ends nor needs a reload.
					game.time = 99;
					game.bullets = 10;
					place(i);
					place(j);
					fire();
					String at = "level " + n + " enemies " + i + "," + j;
					assertTrue(at, game.enemyst[j] > 3000);
					assertEquals(at, 1000, game.enemyst[i]);
					fire();
					assertTrue(at, game.enemyst[i] > 3000);
				}
			}
		}
	}

	void step(int i, int st, int t) {
		game.enemyst[i] = st;
		game.enemyt[i] = t;
		frames(1);
	}

	@Test
	public void enemiesGoThroughTheirStates() {
		// enemy 1 runs in: idle, run, aim, fire, run off, idle
		step(1, 0, 0);
		assertTrue(game.enemyst[1] == 4 || game.enemyst[1] == 6);
		game.shootd[1] = 0;
		step(1, 4, 0);
		assertEquals(4, game.tpst[1]);
		assertTrue(game.enemyst[1] >= 1000 && game.enemyst[1] <= 1002);
		step(1, 1000, 0);
		assertEquals(1010, game.enemyst[1]);
		step(1, 1010, 0);
		assertTrue(game.enemyst[1] == 400 || game.enemyst[1] == 600);
		// At x 0 the run off ends back at idle.
		game.enemyx[1] = 0;
		step(1, 400, 0);
		assertEquals(0, game.enemyst[1]);
		// enemy 2 takes cover: cover, aim, fire, back behind cover
		game.enemyx[2] = 100;
		step(2, 60, 0);
		assertTrue(game.enemyst[2] >= 1000 && game.enemyst[2] <= 1002);
		// Leaving cover to aim shifts x out by 7; going back restores 100.
		assertEquals(100 - 7, game.enemyx[2]);
		// Keeps the last digit, so aim 1000 to 1002 becomes fire 1010 to 1012.
		game.enemyst[2] = 1010 + game.enemyst[2] % 10;
		step(2, game.enemyst[2], 0);
		assertEquals(61, game.enemyst[2]);
		assertEquals(100, game.enemyx[2]);
		step(2, 61, 0);
		assertTrue(game.enemyst[2] == 60 || game.enemyst[2] == 0);
		// a dead enemy comes back idle
		step(3, 3001, 0);
		assertEquals(0, game.enemyst[3]);
	}

	@Test
	public void clockStopsAtZeroAndLosesTheLevel() {
		game.score = 70;
		// At one tick per 10 frames, 20 frames take time from 1 to 0, and it stays there. The lost
		// level's levelchange 1 leaves the score at 70.
		game.time = 1;
		frames(20);
		assertEquals(0, game.time);
		for (int f = 0; f < 1000 && game.levelchange == 0; f++) {
			frames(1);
		}
		frames(1);
		assertEquals(1, game.levelchange);
		assertEquals(0, game.time);
		assertEquals(70, game.score);
	}

	@Test
	public void drawNumPutsTheLowDigitRightWithLeadingZero() {
		Image[] digits = new Image[10];
		for (int i = 0; i < 10; i++) {
			digits[i] = Image.createImage(8, 10);
			Graphics d = digits[i].getGraphics();
			d.setColor(i * 20, 0, 0);
			d.fillRect(0, 0, 8, 10);
		}
		// Two digits of 7, spaced 10 apart: 0 at x 0, then 7 at x 10 in red 140. For 42 the reds
		// are 80, then 40.
		Game.drawNum(g, digits, 0, 0, Graphics.TOP | Graphics.LEFT, 10, 7, 2);
		assertEquals(0, pixel(1, 1));
		assertEquals(140 << 16, pixel(11, 1));
		Game.drawNum(g, digits, 0, 0, Graphics.TOP | Graphics.LEFT, 10, 42, 2);
		assertEquals(80 << 16, pixel(1, 1));
		assertEquals(40 << 16, pixel(11, 1));
	}

	@Test
	public void menusWrapAtBothEnds() throws Exception {
		key('*');
		key(-1);
		// Up from the first item wraps to the last: item 4 in the game menu, item 1 in the main
		// menu.
		assertEquals(4, game.menuSelectIndex);
		key(-2);
		assertEquals(0, game.menuSelectIndex);
		mainMenu();
		key(-1);
		assertEquals(1, midlet.intro.menuSelectIndex);
		key(-2);
		assertEquals(0, midlet.intro.menuSelectIndex);
	}
}
