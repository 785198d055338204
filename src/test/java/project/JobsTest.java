/*
 * Drives the real MIDlet through whole player jobs. setUp starts it through Phone with its frame
 * loop stopped. Each test then reaches a screen with mainMenu or level, sends keys to whichever
 * canvas is current, paints frames into an off-screen image and reads pixels back. Game fields are
 * set directly to reach a state fast: park idles every enemy and place puts one under the
 * crosshair.
 */
package project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static project.Phone.*;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.sound.sampled.Clip;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

// One test for each job a player does.
public class JobsTest {

	/**
	 * RGB fills expected at sampled points; pixel masks off alpha, so these values have no top
	 * byte.
	 */
	static final int MENUBG = 0x303848, INTRO = 0x404060, LEVELUP = 0x406040, BANNER = 0xFF8000;
	static final int WIN = 0x008000, LOSE = 0x800000, AMMO = 0xD0B000, HEALTH = 0xE02020;

	@Before
	public void setUp() throws Exception {
		start();
	}

	@Test
	public void startShowsTheMainMenu() throws Exception {
		assertEquals(15, startScreen);
		assertSame(midlet.intro, startCurrent);
		assertEquals(176, midlet.w);
		assertEquals(220, midlet.h);
		mainMenu();
		midlet.intro.paint(g);
		assertEquals(MENUBG, pixel(2, 2));
		assertEquals(0x740000, pixel(2, midlet.h / 2 + 2));
	}

	@Test
	public void newGameLoadsAndStartsLevelOne() throws Exception {
		mainMenu();
		key(-5);
		assertSame(game, midlet.display.getCurrent());
		frames(2);
		assertEquals(INTRO, pixel(88, 100));
		assertEquals(0xFF0000, pixel(88 - 58, 200));
		// the frame loop plays the loading through
		loop(true);
		for (int i = 0; i < 100 && game.levelchange != 0; i++) {
			Thread.sleep(100);
		}
		loop(false);
		assertEquals(0, game.levelchange);
		assertEquals(1, game.levelgame);
		frames(1);
		assertEquals(BANNER, pixel(88, 110));
		assertEquals(99, game.time);
		assertEquals(0, game.kills);
		assertEquals(10, game.bullets);
		assertEquals(100, game.health);
		assertEquals(AMMO, pixel(116 + 9 * 6 + 2, 12));
		assertEquals(HEALTH, pixel(36 + 9 * 4 + 1, 15));
	}

	@Test
	public void aimMovesTheCrosshairToTheEdgesAndAboveTheCover() throws Exception {
		level(1);
		park();
		int[] keys = { -4, -2, -3, -1 };
		// Keys -4, -2, -3, -1 move right, down, left, up; the stops are 7 from each edge, and
		// downward 7 above blindagey, the cover's top. Even k checks x, odd k checks y.
		int[] ends = { midlet.w - 7, game.blindagey - 7, 7, 7 };
		for (int k = 0; k < keys.length; k++) {
			game.keyPressed(keys[k]);
			int x = game.postx, y = game.posty;
			frames(2);
			assertEquals(1, game.manst);
			assertEquals(16, Math.abs(game.postx - x) + Math.abs(game.posty - y));
			frames(30);
			assertEquals(ends[k], k % 2 == 0 ? game.postx : game.posty);
			game.keyReleased(keys[k]);
			assertEquals(0, game.manst);
		}
	}

	@Test
	public void shootSpendsABulletAndKills() throws Exception {
		level(1);
		park();
		place(3);
		fire();
		assertEquals(9, game.bullets);
		assertEquals(1, game.kills);
		// An enemy state above 3000 marks it dead.
		assertTrue(game.enemyst[3] > 3000);
	}

	@Test
	public void fireWithNoBulletsReloads() throws Exception {
		level(1);
		park();
		// With no bullets fire reloads: manst is 2 until, within 14 frames, the clip is full
		// again.
		game.bullets = 0;
		key(-5);
		assertEquals(2, game.manst);
		frames(14);
		assertEquals(10, game.bullets);
		assertEquals(0, game.manst);
	}

	@Test
	public void enemiesActByTheTablesAndHitOnlyAStandingSoldier() throws Exception {
		level(1);
		int[] first = new int[game.enemyst.length];
		boolean fired = false;
		// Over 300 frames the clock drops 30, one tick per 10 frames. first keeps each enemy's
		// first non-zero state, and fired notes any firing state from 1010 to 1012.
		for (int f = 0; f < 300; f++) {
			frames(1);
			for (int i = 0; i < first.length; i++) {
				if (first[i] == 0) {
					first[i] = game.enemyst[i];
				}
				fired |= game.enemyst[i] >= 1010 && game.enemyst[i] <= 1012;
			}
		}
		assertTrue(fired);
		// Health stays 100 because the soldier stays behind cover throughout.
		assertEquals(100, game.health);
		assertEquals(99 - 30, game.time);
		for (int i = 0; i < first.length; i++) {
			boolean inTable = false;
			for (int j = 0; j < game.enemysstlv1[i].length; j++) {
				inTable |= first[i] == game.enemysstlv1[i][j];
			}
			assertTrue("enemy " + i + " first did " + first[i], inTable);
		}
		park();
		place(0);
		game.enemyst[0] = 1010;
		// Holding aim with no release keeps the soldier standing, so enemy 0's shot lands and
		// costs 2 health.
		game.keyPressed(-4);
		frames(8);
		assertEquals(98, game.health);
	}

	@Test
	public void gameMenuContinuesTogglesSoundAndLeaves() throws Exception {
		level(1);
		// '*' opens the game menu and, once it is open, also selects, as fire does.
		key('*');
		assertTrue(game.checkRun);
		frames(1);
		assertEquals(0x740000, pixel(50, midlet.h - 100 + 2));
		key(-5);
		assertFalse(game.checkRun);
		key('*');
		// Two steps down reach item 2, the sound toggle; sound 1 means off.
		key(-2);
		key(-2);
		key('*');
		assertEquals("Sound Off", game.menu[2]);
		assertEquals(1, midlet.sound);
		key(-5);
		assertEquals("Sound On", game.menu[2]);
		assertEquals(0, midlet.sound);
		// Up from item 2 reaches item 1, which restarts level 1 with score 0.
		key(-1);
		key(-5);
		assertEquals(20, game.levelchange);
		assertEquals(1, game.levelgame);
		assertEquals(0, game.score);
		level(1);
		key('*');
		key(-2);
		key(-2);
		key(-2);
		key(-5);
		assertEquals(15, OneManArmy.screenId);
		assertSame(midlet.intro, midlet.display.getCurrent());
		assertEquals(0, game.gamePaint);
	}

	@Test
	public void pauseStopsPlayUntilPressedAgain() throws Exception {
		level(1);
		// '#' pauses: the frame counter gc stops and the left of the middle row paints black until
		// '#' is pressed again.
		key('#');
		int gc = game.gc;
		frames(20);
		assertEquals(gc, game.gc);
		assertEquals(0, pixel(2, midlet.h / 2));
		key('#');
		frames(1);
		assertTrue(game.gc > gc);
	}

	@Test
	public void levelsWonAddUpToTheScoreScreen() throws Exception {
		level(1);
		park();
		game.score = 0;
		// The 15th kill wins level 1. The score adds 150 plus 10 for each full 20 of time left, so
		// 95 left gives 190.
		game.kills = 14;
		place(6);
		fire();
		frames(1);
		assertEquals(2, game.levelchange);
		assertEquals(150 + game.time / 20 * 10, game.score);
		// Once tmpadd reads 10000, fire moves on to level 2.
		for (int f = 0; f < 1000 && game.tmpadd != 10000; f++) {
			frames(1);
		}
		key(-5);
		assertEquals(2, game.levelgame);
		frames(1);
		assertEquals(LEVELUP, pixel(88, 100));
		level(5);
		// At level 5, 35 kills show the win banner, and fire then ends on the score screen.
		game.kills = 35;
		frames(1);
		assertEquals(WIN, pixel(88, 110));
		for (int f = 0; f < 1000 && game.tmpadd != 10000; f++) {
			frames(1);
		}
		key(-5);
		assertEquals(16, OneManArmy.screenId);
		assertSame(midlet.intro, midlet.display.getCurrent());
	}

	@Test
	public void lostGameEndsOnTheScorecard() throws Exception {
		level(1);
		park();
		game.score = 500;
		// Zero health loses: first a red flash at the left, then the lose banner. levelchange 1
		// keeps the score until '*' starts a new game.
		game.health = 0;
		boolean flash = false;
		for (int f = 0; f < 12; f++) {
			frames(1);
			flash |= pixel(1, 60) == 0xFF0000;
		}
		assertTrue(flash);
		frames(10);
		assertEquals(LOSE, pixel(88, 110));
		for (int f = 0; f < 1000 && game.levelchange != 1; f++) {
			frames(1);
		}
		assertEquals(500, game.score);
		key('*');
		assertEquals(1, game.levelgame);
		assertEquals(20, game.levelchange);
		assertEquals(0, game.score);
		// the score screen, through SUBMIT and through fire
		int[] keys = { '#', -5 };
		for (int k = 0; k < keys.length; k++) {
			level(1);
			game.score = 190;
			game.time = 0;
			for (int f = 0; f < 1000 && game.levelchange != 1; f++) {
				frames(1);
			}
			key(keys[k]);
			assertEquals(16, OneManArmy.screenId);
			assertSame(midlet.intro, midlet.display.getCurrent());
		}
		midlet.intro.paint(g);
		boolean text = false;
		// The score is drawn white, FontClass colour 1, from h/2 and centred on w/2, so some pixel
		// six rows lower between x 70 and 105 is white.
		for (int x = 70; x < 106; x++) {
			text |= pixel(x, midlet.h / 2 + 6) == 0xFFFFFF;
		}
		assertTrue(text);
		key(-5);
		assertEquals(15, OneManArmy.screenId);
	}

	// the players' ends, in order
	Vector<String> played(Player p) {
		final Vector<String> v = new Vector<String>();
		p.addPlayerListener(new PlayerListener() {
			public void playerUpdate(Player player, String event, Object data) {
				v.addElement(event);
			}
		});
		return v;
	}

	// a miss and a kill, each with fresh players
	Vector[] missAndKill() throws Exception {
		level(1);
		park();
		// Listeners go on before both shots. The first shot misses, as every enemy is parked; the
		// second kills enemy 2.
		Vector[] v = { played(game.pshoot), played(game.enemydown) };
		fire();
		place(2);
		fire();
		assertTrue(game.enemyst[2] > 3000);
		Thread.sleep(1500);
		return v;
	}

	@Test
	public void soundPlaysOnlyWhileOn() throws Exception {
		level(1);
		key('*');
		key(-2);
		key(-2);
		key(-5);
		assertEquals(1, midlet.sound);
		Vector[] off = missAndKill();
		assertEquals(0, off[0].size() + off[1].size());
		key('*');
		key(-2);
		key(-2);
		key(-5);
		assertEquals(0, midlet.sound);
		Vector[] on = missAndKill();
		assertEquals(1, on[0].size());
		assertEquals(1, on[1].size());
	}

	// the audio line a player holds is open
	static boolean open(Player p) throws Exception {
		// Reads the player's private clip field by reflection; an open Clip means the audio line
		// is still held.
		Field clip = p.getClass().getDeclaredField("clip");
		clip.setAccessible(true);
		return ((Clip) clip.get(p)).isOpen();
	}

	@Test
	public void interruptionFreesImagesAndResumesPaused() throws Exception {
		level(1);
		Player shot = game.pshoot;
		MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
		// Pausing during play frees bg. Starting again re-sets the current screen, whose
		// showNotify reloads, and sync waits for that.
		access.pauseApp();
		assertNull(game.bg);
		access.startApp();
		sync();
		assertNotNull(game.bg);
		// the sounds loaded again, the last ones' lines closed
		assertFalse(open(shot));
		assertTrue(open(game.pshoot));
		assertTrue(game.checkPause);
		frames(1);
		assertEquals(0, pixel(2, midlet.h / 2));
		key('#');
		assertFalse(game.checkPause);
		// during a New Game's loading the loading goes on
		mainMenu();
		key(-5);
		frames(2);
		// Pausing while levelchange is not 0 does nothing, so loading ends unpaused.
		access.pauseApp();
		access.startApp();
		sync();
		for (int f = 0; f < 100 && game.levelchange != 0; f++) {
			frames(1);
		}
		assertEquals(0, game.levelchange);
		assertFalse(game.checkPause);
	}

	@Test
	public void exitDestroysTheMidlet() throws Exception {
		level(1);
		key('*');
		// Up from item 0 wraps to item 4, Exit. The host then no longer holds this midlet, and
		// start launches a fresh one.
		key(-1);
		key(-5);
		assertFalse(midlet.running);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
		start();
		mainMenu();
		key(-2);
		key(-5);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
