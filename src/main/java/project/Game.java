/*
 * A full-screen game canvas in which the player steers a crosshair over a scene and shoots enemies
 * that run, hide behind cover and fire back. The player clears five levels by reaching a kill
 * count before health or the clock runs out. Each repaint is one frame: paint switches on
 * levelchange between the playing screen, two score cards, a one-frame scoring step and a loading
 * screen with a progress bar. While playing, a frame draws the level's enemies, resolves shots
 * with a checklevel method and steps every enemy through enemylogic, then draws the panel, cover,
 * crosshair and man. Key handlers only set flags such as manst, firing, postdir, checkRun,
 * checkPause and levelchange, which the next paint acts on, and gc, a frame counter cycling
 * 1..100, paces animation, damage and the countdown. Per-enemy state lives in parallel arrays that
 * playagain rebuilds from the level tables, and imgload and imgsstop load and drop the images
 * around every level change.
 */
package project;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

class Game extends Canvas {

	/**
	 * The owning MIDlet, read for screen size, fonts, the sound flag, the display and the intro
	 * screen that several keys switch back to.
	 */
	OneManArmy midlet;
	/**
	 * Canvas size copied once in the constructor; the man's pose thirds, crosshair clamps, menu
	 * box and score card layout are all computed from these.
	 */
	int w, h;
	/**
	 * levelchange picks what paint draws: 0 play, 1 score card after a loss, 2 score card after a
	 * cleared level, 100 and 200 the one-frame scoring step that divides down to 1 or 2, and 20
	 * the loading bar. levelgame is the current level, 1 to 5, and time is the countdown shown on
	 * the panel.
	 */
	int lvscore, score, gc, gametime, gamePaint, levelgame, levelchange, time;
	/**
	 * health starts at 100 in playagain and drops by one per enemy hit that lands; go must be 1
	 * for the fire and direction keys to act.
	 */
	int go, gover, health;
	/**
	 * Highlighted row of the in-game menu; the up and down keys wrap it at both ends.
	 */
	int menuSelectIndex;
	int kills;
	/**
	 * starttime counts frames since the level began, and below 50 the banner shows while input and
	 * enemies wait. overtime stays 0 during play and starts counting once the level is won or
	 * lost, which also stops enemies and input.
	 */
	int overtime,starttime;
	/**
	 * While either flag is true, paint draws only the PAUSED band or the menu, so enemylogic, the
	 * clock and damage do not advance.
	 */
	boolean checkPause, checkRun;
	Image mbg, bg, panel, post;
	Image[] man, manreload;
	Image blindage;
	Image[] thing;
	Image[] elrun, elroll, eldie, elshoot;
	Image[] emrun, emroll, emdie, emshoot;
	Image[] esrun, esroll, esdie, esshoot;
	Image[] elfire, emfire, esfire;
	Image bullet, healthy;
	Image[] gameno;
	Image levelstart, gameover, gamewin, shot, lbg;
	/**
	 * Indices are fixed, because both key handlers act on row 0 continue, 1 new game, 2 sound, 3
	 * main menu, 4 exit; the text of row 2 is swapped to follow the sound setting.
	 */
	String[] menu = { "Continue", "New Game", "Sound On", "Main Menu", "Exit" };
	/**
	 * Recreated by every imgload; paint starts pshoot for a shot that killed nothing and enemydown
	 * for a kill.
	 */
	public Player pshoot;
	public Player enemydown;
	public InputStream shootIS;
	public InputStream enemy;
	/**
	 * Count-up value for the score cards, raised by 10 per frame and set to 10000 once it passes
	 * score; the level score card accepts fire only at that value.
	 */
	int tmpadd;
	/**
	 * Sound request set by the checklevel methods, 1 for a kill and 2 for a shot that killed
	 * nothing; paint plays it and clears it to 0.
	 */
	int enemysound;
	/**
	 * Anchor point of the man; every man frame and reload frame is drawn here plus its own offset
	 * from the tables below.
	 */
	int manx = 65;
	int many = 130;
	// draw offsets of the man frames and reload frames
	int[] tpmanx = { 0, -1, -1, 29, -5, -5, 52, -6, -6, -16 };
	/**
	 * tpmanx and tpmany are indexed by man frame 0..9, and tpreloadx and tpreloady by reload frame
	 * 0..5.
	 */
	int[] tpmany = { 0, -19, -18, -39, -21, -21, -35, -20, -20, -44 };
	int[] tpreloadx = { -24, -13, -16, -16, -13, 9 };
	int[] tpreloady = { 3, 3, 3, 3, 3, 6 };
	// kills needed to finish each level
	int[] levelkills = { 15, 20, 25, 30, 35, 40 };
	/**
	 * Time bonus of the last level, time / 20 * 10, shown on the level score card.
	 */
	int tscore;
	// muzzle flash offsets per enemy size and shoot frame
	int[][] efiringx = { { 10, 13, 12 }, { 14, 20, 17 }, { 18, 26, 23 } };
	/**
	 * The row is the enemy size (0 small, 1 medium, 2 large) and the column the shoot frame. Each
	 * value is the offset from that frame's top-left corner to the centre of the muzzle flash.
	 */
	int[][] efiringy = { { 11, 5, 12 }, { 16, 9, 16 }, { 23, 12, 22 } };
	/**
	 * Parallel per-enemy arrays sized to the level's enemy count by playagain. They hold the state
	 * code, x, baseline y, the picked action index, the size, and a per-state timer that doubles
	 * as the run animation frame.
	 */
	int[] enemyst, enemyx, enemyy, tpi, enemysize, enemyt;
	/**
	 * Pixels moved per frame while running, by size: small 6, medium 8, large 10.
	 */
	int esrunm = 6, emrunm = 8, elrunm = 10;
	int esrollm = 8, emrollm = 12, elrollm = 16;
	/**
	 * Per enemy, the x that goes with each entry of its enemysst row. Runs treat [0] as the right
	 * bound and [1] as the left bound.
	 */
	int[][] enemysr;
	/**
	 * shootd is the distance an enemy still runs before it stops to aim. tpst remembers the state
	 * the enemy came from (4, 6, 40 or 60) so that firing knows where to send it next.
	 */
	int[] shootd, tpst;
	/**
	 * Per enemy, the state codes that the idle state picks from at random.
	 */
	int[][] enemysst;
	/**
	 * Frame of the level 1 intro animation, cycling 0..2 while the banner shows.
	 */
	int thingt;
	/**
	 * Top-left positions of the scenery images in thing, copied from the level tables by
	 * playagain.
	 */
	int[] thingx, thingy;
	/**
	 * Per enemy, whether its drawn frame covers the crosshair. drawenemy writes it and checklevel
	 * reads it, so it is only current after all enemies of the frame have been drawn.
	 */
	boolean[] ht;

	// level 1
	int[][] enemysstlv1 = { { 40000, 60000 }, { 4, 6 }, { 60 }, { 60 }, { 40000, 60000 }, { 400, 600 }, { 4, 6 } };
	/**
	 * Row i of each level table describes enemy i. The enemysst and enemysr rows have equal length
	 * and are read at the same random index, so the action at position k starts from the x at
	 * position k. Example: row 1 picks 4 at index 0 and starts near x 135 running left, or 6 at
	 * index 1 and starts near x 27 running right.
	 */
	int[][] enemysrlv1 = { { 135, 27 }, { 135, 27 }, { 135 }, { 150 }, { 176, 0 }, { 176, 0 }, { 176, 0 } };
	/**
	 * Baseline y of each enemy's feet, since enemies are drawn bottom-anchored. Here y rises with
	 * the index, and later indices are drawn in front and win overlapping hits.
	 */
	int[] enemyylv1 = { 77, 82, 87, 100, 120, 135, 150 };
	/**
	 * Size class per enemy: 0 small, 1 medium, 2 large; it selects the image set, the run speed
	 * and the flash offsets.
	 */
	int[] enemysizelv1 = { 0, 0, 0, 1, 1, 2, 2 };
	/**
	 * Only the length is read, to size enemyt, shootd and tpst.
	 */
	int[] enemytlv1 = new int[7];
	/**
	 * One position for each of the three intro animation frames, which are drawn only while the
	 * banner shows.
	 */
	int[] thingxlv1 = { 97, 98, 99 };
	int[] thingylv1 = new int[3];

	// level 2
	int[][] enemysstlv2 = { { 40000, 60000 }, { 4, 6 }, { 40000, 60000 }, { 400, 600 }, { 40000, 60000 },
			{ 400, 600 }, { 4, 6 } };
	int[][] enemysrlv2 = { { 176, 0 }, { 176, 0 }, { 176, 0 }, { 176, 0 }, { 176, 0 }, { 176, 0 }, { 176, 0 } };
	int[] enemyylv2 = { 70, 75, 90, 105, 110, 135, 140 };
	int[] enemysizelv2 = { 0, 0, 1, 1, 1, 2, 2 };
	int[] enemytlv2 = new int[7];
	/**
	 * enemylv2 draws these between groups of enemies, so each image covers the enemies drawn
	 * before it.
	 */
	int[] thingxlv2 = { 152, 0, 153 };
	int[] thingylv2 = { 75, 35, 110 };

	// level 3
	int[][] enemysstlv3 = { { 40 }, { 60 }, { 40000, 60000 }, { 400, 600 }, { 60 }, { 40 }, { 40000, 60000 },
			{ 4, 6 } };
	/**
	 * Single-entry rows pair one cover state (40 or 60) with the one edge x it hides at.
	 */
	int[][] enemysrlv3 = { { 0 }, { 59 }, { 176, 0 }, { 176, 0 }, { 176 }, { 0 }, { 176, 0 }, { 176, 0 } };
	int[] enemyylv3 = { 66, 66, 75, 75, 75, 130, 130, 90 };
	int[] enemysizelv3 = { 0, 0, 1, 1, 2, 2, 2, 2 };
	int[] enemytlv3 = new int[8];
	int[] thingxlv3 = { 0, 147 };
	int[] thingylv3 = { 80, 81 };

	// level 4
	int[][] enemysstlv4 = { { 40 }, { 60 }, { 4, 6 }, { 4, 6 }, { 40000, 60000 }, { 40 }, { 400, 600 }, { 60 },
			{ 400, 600 } };
	int[][] enemysrlv4 = { { 56 }, { 80 }, { 160, 98 }, { 160, 98 }, { 160, 98 }, { 18 }, { 176, 0 }, { 176 },
			{ 176, 0 } };
	int[] enemyylv4 = { 58, 60, 70, 70, 70, 85, 111, 115, 120 };
	int[] enemysizelv4 = { 0, 0, 1, 1, 1, 2, 2, 2, 2 };
	int[] enemytlv4 = new int[9];
	int[] thingxlv4 = { 90 };
	int[] thingylv4 = { 2 };

	// level 5 data
	int[][] enemysstlv5 = { { 40000, 60000 }, { 40000 }, { 60 }, { 40 }, { 4, 6 }, { 40000, 60000 }, { 40 },
			{ 60000 }, { 400, 600 } };
	int[][] enemysrlv5 = { { 125, 37 }, { 37 }, { 147 }, { 161 }, { 176, 0 }, { 176, 0 }, { 0 }, { 176 },
			{ 176, 0 } };
	int[] enemyylv5 = { 91, 123, 100, 100, 125, 130, 140, 140, 140 };
	int[] enemysizelv5 = { 0, 0, 1, 1, 1, 1, 2, 2, 2 };
	int[] enemytlv5 = new int[9];

	// level 6 data, played as the fifth level
	int[][] enemysstlv6 = { { 40 }, { 60 }, { 4, 6 }, { 40000, 60000 }, { 400, 600 }, { 60 }, { 40000 }, { 60 },
			{ 40000, 60000 }, { 4, 6 } };
	/**
	 * Ten entries, which checklevel6 and enemylv6 cover as indices 0..9.
	 */
	int[][] enemysrlv6 = { { 48 }, { 135 }, { 176, 0 }, { 176, 0 }, { 176, 0 }, { 149 }, { 0 }, { 176 },
			{ 176, 0 }, { 176, 0 } };
	int[] enemyylv6 = { 54, 54, 60, 65, 73, 88, 115, 105, 120, 110 };
	int[] enemysizelv6 = { 0, 0, 0, 0, 1, 1, 2, 2, 2, 2 };
	int[] enemytlv6 = new int[10];
	int[] thingxlv6 = { 66, 145 };
	int[] thingylv6 = { 34, 0 };

	/**
	 * manst is the man's pose: 0 idle, 1 aiming (the only pose enemy fire damages), 2 reloading.
	 * firing steps 0 ready, 1 shot fired, 2 recoil. reloadt is the reload frame, and bullets is
	 * the magazine, refilled to 10.
	 */
	int manst, firing, reloadt, bullets;
	/**
	 * Crosshair direction while a key is held, named by keypad digit: 2 up, 4 left, 6 right, 8
	 * down, 0 still.
	 */
	int postdir;
	/**
	 * Crosshair step in pixels per frame.
	 */
	int postmvt = 8;
	/**
	 * Top-left of the cover image; blindagey is also the lowest point the crosshair can reach.
	 */
	int blindagex, blindagey;
	/**
	 * Crosshair centre; it is the point every hit test uses and also picks the man's pose.
	 */
	int postx, posty;
	/**
	 * Width in pixels of the loading bar fill, grown 4 per frame up to past 120.
	 */
	int icc;

	/**
	 * Only stores the MIDlet and its screen size; images come from imgload and level state from
	 * playagain later.
	 */
	public Game(OneManArmy midlet) {
		this.midlet = midlet;
		w = midlet.w;
		h = midlet.h;
	}

	/**
	 * Hides the intro menu and reloads the level images only while levelchange is 0; other screens
	 * are left as they are.
	 */
	public void imgcreate() {
		midlet.intro.menuhide();
		if (levelchange==0)
			imgload();
	}

	/**
	 * Drops the images, asks for a collection, and sets checkPause so play is paused when the
	 * canvas comes back.
	 */
	public void imgstop() {
		try {
			imgsstop();
			System.gc();
		} catch (Exception e) {
			System.out.println("Error in image loading" + e);
		}
		checkPause = true;
	}

	/**
	 * Clears this canvas's references to the level images; levelstart, shot, lbg and the sound
	 * players are kept.
	 */
	public void imgsstop() {
		try {

			bullet = null;
			healthy = null;
			gameno = null;
			gameover = null;
			gamewin = null;
			mbg = null;

			bg = null;
			panel = null;
			post = null;
			man = null;
			manreload = null;
			blindage = null;
			thing = null;

			elrun = null;
			elroll = null;
			eldie = null;
			elshoot = null;

			emrun = null;
			emroll = null;
			emdie = null;
			emshoot = null;

			esrun = null;
			esroll = null;
			esdie = null;
			esshoot = null;

			elfire = null;
			emfire = null;
			esfire = null;

		} catch (Exception e) {
			System.out.println("Error in image loading" + e);
		}
	}

	/**
	 * Platform callback when the canvas becomes visible.
	 */
	public void showNotify() {
		imgcreate();
	}

	/**
	 * Tests whether a 2x2 box around the crosshair point (x, y) overlaps img placed bottom-centre
	 * at (X, Y). Example: a 20x30 frame at (100, 120) spans x 90..110 and y 90..120. Crosshair
	 * (95, 100) becomes (94, 99), which lies inside, so the result is true.
	 */
	public boolean hit(Graphics g, Image img, int X, int Y, int x, int y) {
		boolean chk = false;
		int w1 = img.getWidth();
		int h1 = img.getHeight();
		int w2 = 2;
		int h2 = 2;
		// Turns the bottom-centre anchor into the top-left corner.
		X = X - w1 / 2;
		Y = Y - h1;
		x = x - 1;
		y = y - 1;
		if (((X + w1) >= x && X <= (x + w2)) && ((y + h2) >= Y && (Y + h1) >= y)) {
			chk = true;

		} else {
			chk = false;
		}
		return chk;
	}

	public void paint(Graphics g) {
		// Resets the clip to the full canvas before anything is drawn.
		g.setClip(0, 0, w, h);
		g.setFont(midlet.pSmall);
		if (!checkPause && !checkRun) {
			switch (levelchange) {

			case 0:// game screen

				// gc runs 1..100 and wraps, so gc % 10 == 0 holds on ten frames of each hundred
				// and gc % 2 alternates every frame.
				if(gc < 100){
					gc++;
				}else
					gc=1;
				
				g.drawImage(bg, 0, 0, Graphics.TOP | Graphics.LEFT);
				
				// Level 5 uses the enemylv6 drawer, matching playagain's use of the lv6 tables for
				// level 5.
				switch (levelgame) {
				case 1:
					enemylv1(g);
					break;
				case 2:
					enemylv2(g);
					break;
				case 3:
					enemylv3(g);
					break;
				case 4:
					enemylv4(g);
					break;
				case 5:
					enemylv6(g);
					break;
				}

				// Sounds are handled after the enemy drawer because its checklevel call sets
				// enemysound this frame; while midlet.sound is not 0 the request is not cleared.
				try {
					if (enemysound==1 && midlet.sound == 0){
						enemydown.start();
							enemysound=0;
					}else if(enemysound==2 && midlet.sound == 0){
						pshoot.start();
						enemysound=0;
					}
				} catch (MediaException e) {
					e.printStackTrace();
				}
				// The call order sets the layering: enemies first, then panel, cover, crosshair,
				// and the man in front.
				drawpanel(g);// DRAW THE PANEL
				g.drawImage(blindage, blindagex, blindagey, Graphics.TOP | Graphics.LEFT);				
				drawpost(g);// DRAW THE POST
				drawman(g);// DRAW THE MAN
				
				// The level banner shows for the first 50 frames; starttime keeps counting
				// afterwards, and the same 50 threshold gates input and enemies.
				if(starttime++ < 50 ){
					g.drawImage(levelstart, midlet.w / 2,midlet.h / 2, Graphics.HCENTER	| Graphics.VCENTER);
				}
				// Hit overlay while aiming, on frames where health is a multiple of 3; because
				// each hit lowers health by 1, it turns on and off as damage lands.
				if (manst == 1 && health % 3 == 0) {
					g.drawImage(shot, 0, 0, Graphics.TOP | Graphics.LEFT);
				}

				// The clock drops by one every tenth frame, only after the banner, before the
				// level ends and while it is above 0; from 99 that takes 990 frames.
				if (gc % 10 == 0 && starttime >= 50 && overtime == 0 && time>0) {
					time--;
				}

				// The win test comes first, so reaching the kill target on the frame health
				// reaches 0 still counts as a win.
				if ((levelkills[levelgame - 1]) <= kills) {

					// overtime++ runs before the levelgame test. On levels 1..4 overtime becomes
					// 1, which stops enemies and input, and levelchange moves to 200 on the same
					// frame; only level 5 shows the win image for 70 frames first.
					if (overtime++ < 70 && levelgame==5) {

						g.drawImage(gamewin,midlet.w / 2,midlet.h / 2,Graphics.HCENTER | Graphics.VCENTER);

					} else {
						levelchange = 200;
					}

				} else if (health == 0 || time<=0) {

					// After the increment, overtime 1..12 flashes the hit overlay every third
					// frame, and 13..50 shows the game-over image on black. The next frame sets
					// levelchange to 100.
					if (overtime++ < 50) {
						if (overtime <= 12) {
							if (overtime % 3 == 0) {
								g.drawImage(shot, 0, 0, Graphics.TOP |Graphics.LEFT);
							}
						} else {
							g.setColor(0, 0,0);
							g.fillRect(0, 0, w, h + 20);

							g.drawImage(gameover,midlet.w / 2, midlet.h / 2,Graphics.HCENTER | Graphics.VCENTER);
						}
					} else {
						g.setColor(0, 0, 0);
						g.fillRect(0, 0, w, h + 20);

						levelchange = 100;
					}
				}

				// Soft key labels, drawn last so they sit above the scene.
				midlet.fontClass.setColor(1);
				midlet.fontClass.drawString(g, "MENU(*)", 5, midlet.h - 18,Graphics.TOP | Graphics.LEFT);
				midlet.fontClass.drawString(g, "PAUSE(#)",midlet.w - 5, midlet.h - 18,Graphics.TOP | Graphics.RIGHT);

				break;
			// Reached after a loss, via 100 divided by 100. The total counts up by 10 per frame:
			// with score 35 it shows 10, 20 and 30, then 40 exceeds the score, so 35 is shown and
			// tmpadd becomes 10000.
			case 1:// SCORE CARD SCREEN- COMPILE SCREEN
				g.drawImage(bg, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.setColor(116, 0, 0);
				g.fillRect(0, 50, midlet.w, 20);
				midlet.fontClass.drawString(g, "SCORECARD",	w / 2, 50, Graphics.HCENTER | Graphics.TOP);

				midlet.fontClass.drawString(g, "TOTAL SCORE:", w / 2 + 50,h / 2 - 10, Graphics.TOP | Graphics.RIGHT);
				tmpadd += 10;
				if (tmpadd <= score) {
					midlet.fontClass.drawString(g, "  " + tmpadd, w / 2, h / 2 + 30,Graphics.HCENTER | Graphics.TOP);
				} else {
					midlet.fontClass.drawString(g, "  " + score, w / 2, h / 2 + 30,Graphics.HCENTER | Graphics.TOP);
					tmpadd = 10000;
				}
				midlet.fontClass.setColor(1);

				midlet.fontClass.drawString(g, "AGAIN(*)", 5, midlet.h - 17,Graphics.TOP | Graphics.LEFT);
				midlet.fontClass.drawString(g, "SUBMIT(#)", midlet.w - 5,midlet.h - 17, Graphics.TOP | Graphics.RIGHT);

				break;
			// Reached after a cleared level; lvscore and tscore were fixed by the scoring step,
			// and score already includes both, so only the last line counts up.
			case 2:// SCORE CARD SCREEN- COMPILE SCREEN
				g.drawImage(bg, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.setColor(116, 0, 0);
				g.fillRect(0, 50, midlet.w, 20);
				midlet.fontClass.drawString(g, "SCORECARD",
						midlet.w / 2, 50, Graphics.HCENTER | Graphics.TOP);
				for (int i = 0; i < 5; i++) {
					if (i % 2 == 0) {
						g.setColor(53, 53, 53);
					} else {
						g.setColor(40, 40, 40);
					}

					g.fillRect(0, h / 2 - 30 + i * 20, midlet.w, 20);
				}
				g.setColor(255, 255, 255);

				midlet.fontClass.drawString(g, "KILL SCORE:", w / 2 + 20,h / 2 - 30, Graphics.TOP | Graphics.RIGHT);
				midlet.fontClass.drawString(g, "  " + kills, w / 2 + 30,h / 2 - 30, Graphics.TOP | Graphics.LEFT);

				midlet.fontClass.drawString(g, "TOTAL SCORE:", w / 2 + 20,h / 2 - 10, Graphics.TOP | Graphics.RIGHT);
				
				midlet.fontClass.drawString(g, "  " + lvscore, w / 2 + 30,h / 2 - 10, Graphics.TOP | Graphics.LEFT);

				midlet.fontClass.drawString(g, "TIME BONUS:", w / 2 + 20,h / 2 + 10, Graphics.TOP | Graphics.RIGHT);
				midlet.fontClass.drawString(g, "  " + tscore, w / 2 + 30,h / 2 + 10, Graphics.TOP | Graphics.LEFT);

				// Recomputed here for display only; the sum was already added to score.
				int levelscore= tscore+lvscore;
				
				midlet.fontClass.drawString(g, "LEVEL SCORE:", w / 2 + 20,h / 2 + 30, Graphics.TOP | Graphics.RIGHT);
				midlet.fontClass.drawString(g, "  " + levelscore, w / 2 + 30,h / 2 + 30, Graphics.TOP | Graphics.LEFT);

				midlet.fontClass.drawString(g, "SCORE:", w / 2 + 20,h / 2 + 50, Graphics.TOP | Graphics.RIGHT);
				tmpadd += 10;
				if (tmpadd <= score) {
					midlet.fontClass.drawString(g, "  " + tmpadd, w / 2 + 30,h / 2 + 50, Graphics.TOP | Graphics.LEFT);
				} else {
					midlet.fontClass.drawString(g, "  " + score, w / 2 + 30,h / 2 + 50, Graphics.TOP | Graphics.LEFT);
					tmpadd = 10000;
				}

				midlet.fontClass.drawString(g, "NEXT LEVEL", w / 2,h - 30, Graphics.HCENTER | Graphics.TOP);

				break;

			// Runs for one frame. It drops the level images, loads the menu background both score
			// cards draw, and prices the level at 10 per kill plus the time bonus. It then maps
			// 100 to 1 and 200 to 2. Example: 20 kills with 57 left on the clock give 200 and 57 /
			// 20 * 10 = 20.
			case 100:			
			case 200:

				g.setColor(0, 0, 0);
				g.fillRect(0, 0, 320, 320);
				g.setColor(255, 255, 255);
				g.drawString("LOADING...", midlet.w / 2, h / 2 - 15,Graphics.HCENTER | Graphics.TOP);
				imgsstop();				
				try {
					bg = Image.createImage("/menubg.png");
				} catch (Exception e) {
					System.out.println("Error in image loading" + e);
				}
				lvscore = kills * 10;
				tscore = time/20 * 10;
				// Only a cleared level adds to score; after a loss score keeps its old value.
				if(levelchange == 200){
					score = score + lvscore +tscore;
					
				}				
				levelchange = levelchange / 100;
				break;

			// Loading screen shown before every level, including a new game.
			case 20:
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, 320, 320);
				// The backdrop is loaded once per loading screen and dropped when it ends; level 1
				// uses a different picture from later levels.
				if (lbg == null) {
					try {
						if(levelgame == 1){
						lbg = Image.createImage("/intro.png");
						}else
							lbg = Image.createImage("/levelup1.png");
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				g.drawImage(lbg, midlet.w / 2, midlet.h / 2,Graphics.HCENTER | Graphics.VCENTER);

				g.setColor(0, 0, 0);
				g.fillRect(midlet.w / 2 - 60, 194, 120, 12);
				g.setColor(255, 0, 0);
				g.fillRect(midlet.w / 2 - 60, 194, icc, 12);
				g.setColor(0, 0, 0);
				g.drawRect(midlet.w / 2 - 60, 194, 120, 12);
				// icc starts at 0 and grows by 4, so it lands exactly on 40 (frame 10) and 80
				// (frame 20). Play starts on frame 31, when it reaches 124.
				icc += 4;

				if (icc > 120) {
					levelchange = 0;
					lbg = null;

					icc = 0;

				} else if (icc == 40) {
					// Images for the new levelgame are reloaded before playagain runs, and
					// levelchange stays 20 until both have happened, so the game screen starts
					// with both in place.
					imgsstop();
					imgload();
				} else if (icc == 80) {
					playagain();
				}

				break;

			default:
				break;
			}
			
		} else if (checkPause) {
			// Only the band is drawn; the previous frame is left underneath.
			g.setColor(0, 0, 0);
			g.fillRect(0, h / 2 - 8, w, 15);
			midlet.fontClass.setColor(1);
			midlet.fontClass.drawString(g, "PAUSED", w / 2, h / 2 - 7,
					Graphics.TOP | Graphics.HCENTER);
		} else if (checkRun) {

			// The menu box sits bottom-left with 20-pixel rows, alternating greys, and the
			// selected row in dark red.
			g.setColor(0, 0, 0);
			g.fillRect(0, h - menu.length * 20, 105, menu.length * 20);
			g.setColor(255, 255, 255);
			g.drawRect(0, h - menu.length * 20, 105, menu.length * 20);

			for (int i = 0; i < menu.length; i++) {
				if (i % 2 == 0) {
					g.setColor(53, 53, 53);
				} else {
					g.setColor(40, 40, 40);
				}
				if (i == menuSelectIndex) {
					g.setColor(116, 0, 0);

				}
				g.fillRect(0, h - menu.length * 20 + i * 20, 105, 20);
				midlet.fontClass.drawString(g, menu[i], 5,h - 7 - menu.length * 20 + i * 20 + 4,
						Graphics.TOP | Graphics.LEFT);
			}
		}
		
		// Blacks out the area below y 320 and to the right of the canvas width after every screen.
		g.setColor(0, 0, 0);
		g.fillRect(0, 320, w, 100);
		g.fillRect(w, 0, w, h);
	}

	/**
	 * Draws one health pip per 10 health at 4-pixel spacing and one cartridge per bullet at
	 * 6-pixel spacing, then time and kills as two digits each.
	 */
	private void drawpanel(Graphics g) {

		g.drawImage(panel, 0, 0, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < (health / 10); i++) {
			g.drawImage(healthy, 36 + i * 4, 13, Graphics.TOP | Graphics.LEFT);
		}
		for (int i = 0; i < bullets; i++) {
			g.drawImage(bullet, 116 + i * 6, 10, Graphics.TOP | Graphics.LEFT);
		}
		drawNum(g, gameno, 7, 11, Graphics.TOP | Graphics.LEFT, 10, time, 2);

		drawNum(g, gameno, 88, 11, Graphics.TOP | Graphics.LEFT, 10, kills, 2);
	}

	/**
	 * Three independent switches handle fire and direction, the left soft key, and the right soft
	 * key; their key codes do not overlap. Each negative code shares its case with a keypad digit
	 * of the same role (53 is '5', 54 '6', 52 '4', 56 '8', 50 '2').
	 */
	public void keyPressed(int keyCode) {
		switch (keyCode) {

		// fire / select
		case -5:
		case 53:
		 {
			if (!checkPause && !checkRun) {
				switch (levelchange) {
				case 0:
					 // Fire is accepted only after the banner, before the level ends, when not
					 // reloading and with no shot in progress. With an empty magazine it starts a
					 // reload and stops the crosshair instead.
					 if (starttime>=50 && overtime==0 && go == 1 && manst <= 1 && firing == 0) {
						if (bullets > 0) {
							manst = 1;
							bullets--;
							// drawman turns firing 1 into the shot on the next frame, and the hit
							// is resolved by checklevel on the frame after, when firing is 2.
							firing = 1;
						} else {
							reloadt = 0;
							postdir = 0;
							manst = 2;
						}
					}
					break;
				// Loss score card: fire leaves for the intro screen with screen id 16.
				case 1://score board1
					gamePaint=0;
					OneManArmy.screenId=16;
					midlet.display.setCurrent(midlet.intro);
					break;
				case 2://score board 3
					// Waits for the count-up to finish. It then enters the loading screen for the
					// next level, or after level 5 leaves for the intro; score carries across
					// levels.
					if (tmpadd == 10000) {
						if(levelgame<5){
							levelgame++;
							levelchange=20;
						}else{
							gamePaint=0;
							OneManArmy.screenId=16;
							midlet.display.setCurrent(midlet.intro);
						}
					}
					break;
				}
				break;
			} else if (checkRun) {

				// Fire activates the highlighted row, with the same actions as the left soft key.
				switch (menuSelectIndex) {
				case 0:
					checkRun = false;
					repaint();
					break;
				case 1:

					// New game: score is cleared and the loading screen builds level 1, which
					// resets the rest.
					score = 0;					
					levelgame = 1;					
					levelchange = 20;
					checkRun = false;
					
					break;
				case 2:
					// Flips the label and midlet.sound together; paint plays sounds only while
					// midlet.sound is 0.
					if (menu[2].equals("Sound On")) {
						menu[2] = "Sound Off";
						midlet.sound = 1;
					} else if (menu[2].equals("Sound Off")) {
						menu[2] = "Sound On";
						midlet.sound = 0;
					}
					break;
				case 3:
					gamePaint=0;
					OneManArmy.screenId = 15;
					midlet.display.setCurrent(midlet.intro);// MAIN MENU
					break;
				case 4:
					midlet.destroyApp(false);
					midlet.notifyDestroyed();
					break;
				}
				break;
			}
			break;
		}
		case -4:
		case 54: {
			if (!checkPause && !checkRun) {
				switch (levelchange) {
				case 0:
					// Holding a direction puts the man into the aiming pose and starts the
					// crosshair moving; it is refused while reloading or during a shot.
					if (starttime>=50 && overtime==0 && go == 1 && manst != 2 && firing == 0) {
						manst = 1;
						postdir = 6;
					}
					break;
				}
			}
			break;
		}
		case -3:
		case 52:
			if (!checkPause && !checkRun) {
				switch (levelchange) {
				case 0:
					if (starttime>=50 && overtime==0 && go == 1 && manst != 2 && firing == 0) {
						manst = 1;
						postdir = 4;
					}
					break;
				}
			}
			break;
		case -2:
		case 56:
			if (!checkPause && !checkRun) {
				switch (levelchange) {
				case 0:
					if (starttime>=50 && overtime==0 && go == 1 && manst != 2 && firing == 0) {
						manst = 1;
						postdir = 8;
					}
					break;
				}
			} else if (checkRun) {
				// Down wraps from the last row to 0; up wraps from 0 to 0 + (5 - 1) = 4.
				menuSelectIndex = ((menuSelectIndex >= menu.length - 1) ? 0
						: menuSelectIndex + 1);
			}
			break;
		case -1:
		case 50:
			if (!checkPause && !checkRun) {
				switch (levelchange) {
				case 0:
					if (starttime>=50 && overtime==0 && go == 1 && manst != 2 && firing == 0) {
						manst = 1;
						postdir = 2;
					}
					break;
				}
			} else if (checkRun) {
				menuSelectIndex = ((menuSelectIndex > 0) ? menuSelectIndex - 1
						: menuSelectIndex + (menu.length - 1));
			}
			break;
		}
		// left soft key
		switch (keyCode) {
		// Left soft key or '*'. In play and not paused it opens the menu at row 0 or activates the
		// highlighted row; on the loss score card it starts a new game.
		case -21:
		case '*':
		case 21:
		case -6:
			switch (levelchange) {
			case 0:
				if (!checkPause) {
					if (!checkRun) {
						menuSelectIndex = 0;
						checkRun = !checkRun;
						repaint();
					} else {
						switch (menuSelectIndex) {
						case 0:
							checkRun = false;
							repaint();
							break;
						case 1:
							score = 0;
							levelgame = 1;
							levelchange = 20;
							checkRun = false;						
							break;
						case 2:
							if (menu[2].equals("Sound On")) {
								menu[2] = "Sound Off";
								midlet.sound = 1;
							} else if (menu[2].equals("Sound Off")) {
								menu[2] = "Sound On";
								midlet.sound = 0;
							}

							break;
						case 3:
							gamePaint=0;
							OneManArmy.screenId = 15;
							midlet.display.setCurrent(midlet.intro);// MAIN MENU
							break;
						case 4:
							midlet.destroyApp(false);

							midlet.notifyDestroyed();
							break;
						}

					}
				}

				break;
			case 1:
				score = 0;
				levelgame = 1;
				levelchange = 20;
				checkRun = false;
				break;
			}
			break;
		}
		// right soft key
		switch (keyCode) {
		case -22:
		case '#':
		case 22:
		case -7:

			// Right soft key or '#'. In play it toggles pause unless the menu is open; on the loss
			// score card it leaves for screen 16.
			switch (levelchange) {
			case 0:
				if (!checkRun) {
					checkPause = !checkPause;
					repaint();
				}
				break;
			case 1:
				gamePaint=0;
				OneManArmy.screenId = 16;
				midlet.display.setCurrent(midlet.intro);// MAIN MENU
				break;
			}

			break;
		}

	}

	/**
	 * Releasing a direction key stops the crosshair and drops the aiming pose, unless a shot is in
	 * progress, which drawman ends itself; releasing fire does nothing.
	 */
	public void keyReleased(int keyCode) {
		switch (keyCode) {

		case -4:
		case -3:
		case -2:
		case -1:
		case 54:
		case 52:
		case 56:
		case 50:
			if (!checkPause && !checkRun) {
				switch (levelchange) {
				case 0:
					if (go == 1) {
						if (postdir != 0) {
							postdir = 0;
						}
						if (manst == 1 && firing==0) {
							manst = 0;
						}
					}
					break;
				}
			}
			break;
		case 8:

			break;
		}

	}

	/**
	 * Shared source for every random choice: actions, waits, run distances, run-off side and dying
	 * frame.
	 */
	Random mRandom = new Random();

	/**
	 * A Sprite positions by its top-left corner, so the anchor flags are turned into offsets
	 * first. Example: a 20x30 image at (100, 120) with BOTTOM|HCENTER is placed at (90, 90). A new
	 * Sprite is built on each call so the transform can be applied.
	 */
	public static void drawSprite(Graphics g, Image img, int x, int y,int anchor, int t) {
		int dx = 0;
		int dy = 0;

		if ((anchor & Graphics.RIGHT) != 0) {
			dx = -img.getWidth();
		} else if ((anchor & Graphics.HCENTER) != 0) {
			dx = -(img.getWidth() >> 1);
		}

		if ((anchor & Graphics.BOTTOM) != 0) {
			dy = -img.getHeight();
		} else if ((anchor & Graphics.VCENTER) != 0) {
			dy = -(img.getHeight() >> 1);
		}

		Sprite sprite = new Sprite(img);
		sprite.setTransform(t);
		sprite.setPosition(x + dx, y + dy);
		sprite.paint(g);
	}

	/**
	 * Draws one enemy for its state code st and stores in ht[chk] whether the frame covers the
	 * crosshair. actiont is the run frame: values above 2 show frame 3, or frame 1 in the run-off
	 * states.
	 */
	void drawenemy(Graphics g, int st, int x, int y, int size, int actiont,
			int chk) {

		switch (st) {

		// IDLE: not drawn, so not hit
		case 0:
			ht[chk] = false;
			break;
		// RUN, mirrored
		case 4: {
			// State 4 moves left and uses mirrored run frames; state 6 moves right and draws them
			// as loaded.
			switch (size) {
			case 0:
				if (actiont <= 2) {
					drawSprite(g, esrun[actiont], x, y, Graphics.BOTTOM|Graphics.HCENTER, Sprite.TRANS_MIRROR);
					ht[chk] = hit(g, esrun[actiont], x, y, postx, posty);
				} else {
					drawSprite(g, esrun[3], x, y, Graphics.BOTTOM|Graphics.HCENTER, Sprite.TRANS_MIRROR);
					ht[chk] = hit(g, esrun[3], x, y, postx, posty);
				}

				break;
			case 1:
				if (actiont <= 2) {
					drawSprite(g, emrun[actiont], x, y,Graphics.BOTTOM| Graphics.HCENTER, Sprite.TRANS_MIRROR);

					ht[chk] = hit(g, emrun[actiont], x, y, postx, posty);
				} else {
					drawSprite(g, emrun[3], x, y, Graphics.BOTTOM|Graphics.HCENTER, Sprite.TRANS_MIRROR);
					ht[chk] = hit(g, emrun[3], x, y, postx, posty);
				}

				break;
			case 2:
				if (actiont <= 2) {
					drawSprite(g, elrun[actiont], x, y, Graphics.BOTTOM|Graphics.HCENTER, Sprite.TRANS_MIRROR);
					ht[chk] = hit(g, elrun[actiont], x, y, postx, posty);
				} else {
					drawSprite(g, elrun[3], x, y, Graphics.BOTTOM|Graphics.HCENTER, Sprite.TRANS_MIRROR);
					ht[chk] = hit(g, elrun[3], x, y, postx, posty);
				}

				break;
			}
			break;
		}
		// RUN
		case 6:
			switch (size) {
			case 0:
				if (actiont <= 2) {
					g.drawImage(esrun[actiont], x, y, Graphics.BOTTOM| Graphics.HCENTER);
					ht[chk] = hit(g, esrun[actiont], x, y, postx, posty);
				} else {
					g.drawImage(esrun[3], x, y, Graphics.BOTTOM| Graphics.HCENTER);
					ht[chk] = hit(g, esrun[3], x, y, postx, posty);
				}

				break;
			case 1:
				if (actiont <= 2) {
					g.drawImage(emrun[actiont], x, y, Graphics.BOTTOM| Graphics.HCENTER);

					ht[chk] = hit(g, emrun[actiont], x, y, postx, posty);
				} else {
					g.drawImage(emrun[3], x, y, Graphics.BOTTOM| Graphics.HCENTER);

					ht[chk] = hit(g, emrun[3], x, y, postx, posty);
				}

				break;
			case 2:
				if (actiont <= 2) {
					g.drawImage(elrun[actiont], x, y, Graphics.BOTTOM| Graphics.HCENTER);

					ht[chk] = hit(g, elrun[actiont], x, y, postx, posty);
				} else {
					g.drawImage(elrun[3], x, y, Graphics.BOTTOM| Graphics.HCENTER);

					ht[chk] = hit(g, elrun[3], x, y, postx, posty);
				}

				break;
			}
			break;

		// behind cover, mirrored
		case 40:
		case 41:
			// Cover frames 40/41 are anchored at their left edge, so the hit centre moves right by
			// half a run frame to the bottom-centre point hit expects; 60/61 anchor at the right
			// edge and move left.
			switch (size) {
			case 0:
				drawSprite(g, esroll[3], x, y, Graphics.BOTTOM | Graphics.LEFT, Sprite.TRANS_MIRROR);
				ht[chk] = hit(g, esroll[3], x + esrun[3].getWidth() / 2, y,
						postx, posty);

				break;
			case 1:
				drawSprite(g, emroll[3], x, y, Graphics.BOTTOM |Graphics.LEFT, Sprite.TRANS_MIRROR);

				ht[chk] = hit(g, emroll[3], x + emrun[3].getWidth() / 2, y,
						postx, posty);

				break;
			case 2:
				drawSprite(g, elroll[3], x, y, Graphics.BOTTOM | Graphics.LEFT, Sprite.TRANS_MIRROR);

				ht[chk] = hit(g, elroll[3], x + elrun[3].getWidth() / 2, y,
						postx, posty);

				break;
			}
			break;
		// behind cover
		case 60:
		case 61:
			switch (size) {
			case 0:
				g.drawImage(esroll[3], x, y, Graphics.BOTTOM | Graphics.RIGHT);

				ht[chk] = hit(g, esroll[3], x - esrun[3].getWidth() / 2, y,
						postx, posty);

				break;
			case 1:
				g.drawImage(emroll[3], x, y, Graphics.BOTTOM | Graphics.RIGHT);

				ht[chk] = hit(g, emroll[3], x - emrun[3].getWidth() / 2, y,
						postx, posty);

				break;
			case 2:
				g.drawImage(elroll[3], x, y, Graphics.BOTTOM | Graphics.RIGHT);

				ht[chk] = hit(g, elroll[3], x - elrun[3].getWidth() / 2, y,
						postx, posty);

				break;
			}
			break;
		// RUN AWAY, mirrored
		case 400:

			// 400 runs left and 600 runs right, using the roll images; both stay hittable.
			switch (size) {
			case 0:
				if (actiont <= 2) {
					drawSprite(g, esroll[actiont], x, y, Graphics.BOTTOM | Graphics.HCENTER, Sprite.TRANS_MIRROR);
				} else {
					drawSprite(g, esroll[1], x, y, Graphics.BOTTOM | Graphics.HCENTER, Sprite.TRANS_MIRROR);
				}
				ht[chk] = hit(g, esroll[actiont], x, y, postx, posty);
				break;
			case 1:
				if (actiont <= 2) {
					drawSprite(g, emroll[actiont], x, y, Graphics.BOTTOM | Graphics.HCENTER, Sprite.TRANS_MIRROR);
				} else {
					drawSprite(g, emroll[1], x, y, Graphics.BOTTOM | Graphics.HCENTER, Sprite.TRANS_MIRROR);
				}
				ht[chk] = hit(g, emroll[actiont], x, y, postx, posty);
				break;
			case 2:
				if (actiont <= 2) {
					drawSprite(g, elroll[actiont], x, y, Graphics.BOTTOM | Graphics.HCENTER, Sprite.TRANS_MIRROR);
				} else {
					drawSprite(g, elroll[1], x, y, Graphics.BOTTOM | Graphics.HCENTER, Sprite.TRANS_MIRROR);
				}
				ht[chk] = hit(g, elroll[actiont], x, y, postx, posty);
				break;

			}
			break;
		// RUN AWAY
		case 600:
			switch (size) {
			case 0:
				if (actiont <= 2) {
					g.drawImage(esroll[actiont], x, y, Graphics.BOTTOM| Graphics.HCENTER);
				} else {
					g.drawImage(esroll[1], x, y, Graphics.BOTTOM| Graphics.HCENTER);
				}
				ht[chk] = hit(g, esroll[actiont], x, y, postx, posty);
				break;
			case 1:
				if (actiont <= 2) {
					g.drawImage(emroll[actiont], x, y, Graphics.BOTTOM| Graphics.HCENTER);
				} else {
					g.drawImage(emroll[1], x, y, Graphics.BOTTOM| Graphics.HCENTER);
				}
				ht[chk] = hit(g, emroll[actiont], x, y, postx, posty);
				break;
			case 2:
				if (actiont <= 2) {
					g.drawImage(elroll[actiont], x, y, Graphics.BOTTOM| Graphics.HCENTER);
				} else {
					g.drawImage(elroll[1], x, y, Graphics.BOTTOM| Graphics.HCENTER);
				}
				ht[chk] = hit(g, elroll[actiont], x, y, postx, posty);
				break;

			}
			break;
		// aiming
		case 1000:
			// Aiming uses shoot frames 0..2 with no muzzle flash.
			switch (size) {
			case 0:
				g.drawImage(esshoot[0], x, y, Graphics.BOTTOM | Graphics.HCENTER);
				ht[chk] = hit(g, esshoot[0], x, y, postx, posty);
				break;
			case 1:
				g.drawImage(emshoot[0], x, y, Graphics.BOTTOM | Graphics.HCENTER);
				ht[chk] = hit(g, emshoot[0], x, y, postx, posty);
				break;
			case 2:
				g.drawImage(elshoot[0], x, y, Graphics.BOTTOM | Graphics.HCENTER);
				ht[chk] = hit(g, elshoot[0], x, y, postx, posty);
				break;
			}
			break;

		case 1001:
			switch (size) {
			case 0:
				g.drawImage(esshoot[1], x, y, Graphics.BOTTOM | Graphics.HCENTER);
				ht[chk] = hit(g, esshoot[1], x, y, postx, posty);
				break;
			case 1:
				g.drawImage(emshoot[1], x, y, Graphics.BOTTOM | Graphics.HCENTER);
				ht[chk] = hit(g, emshoot[1], x, y, postx, posty);
				break;
			case 2:
				g.drawImage(elshoot[1], x, y, Graphics.BOTTOM | Graphics.HCENTER);
				ht[chk] = hit(g, elshoot[1], x, y, postx, posty);
				break;
			}

			break;

		case 1002:
			switch (size) {
			case 0:
				g.drawImage(esshoot[2], x, y, Graphics.BOTTOM | Graphics.HCENTER);
				ht[chk] = hit(g, esshoot[2], x, y, postx, posty);
				break;
			case 1:
				g.drawImage(emshoot[2], x, y, Graphics.BOTTOM | Graphics.HCENTER);
				ht[chk] = hit(g, emshoot[2], x, y, postx, posty);
				break;
			case 2:
				g.drawImage(elshoot[2], x, y, Graphics.BOTTOM | Graphics.HCENTER);
				ht[chk] = hit(g, elshoot[2], x, y, postx, posty);
				break;
			}

			break;
		// firing, with muzzle flash
		case 1010:
			switch (size) {
			case 0:
				g.drawImage(esshoot[0], x, y, Graphics.BOTTOM | Graphics.HCENTER);
				ht[chk] = hit(g, esshoot[0], x, y, postx, posty);
				break;
			case 1:
				g.drawImage(emshoot[0], x, y, Graphics.BOTTOM | Graphics.HCENTER);
				ht[chk] = hit(g, emshoot[0], x, y, postx, posty);
				break;
			case 2:
				g.drawImage(elshoot[0], x, y, Graphics.BOTTOM | Graphics.HCENTER);
				ht[chk] = hit(g, elshoot[0], x, y, postx, posty);
				break;
			}
			// The flash alternates between its two images by frame parity and is centred at the
			// shoot frame's top-left plus the efiringx and efiringy offsets. Example: a small
			// 20x30 frame 0 at (100, 120) has its corner at (90, 90), so the flash centre is (100,
			// 101).
			if (gc % 2 == 0) {
				switch (size) {

				case 0:
					g
							.drawImage(esfire[0], x - esshoot[0].getWidth() / 2
									+ efiringx[0][0], y - esshoot[0].getHeight()
									+ efiringy[0][0], Graphics.HCENTER | Graphics.VCENTER);
					break;
				case 1:
					g
							.drawImage(emfire[0], x - emshoot[0].getWidth() / 2
									+ efiringx[1][0], y - emshoot[0].getHeight()
									+ efiringy[1][0], Graphics.HCENTER | Graphics.VCENTER);
					break;
				case 2:
					g
							.drawImage(elfire[0], x - elshoot[0].getWidth() / 2
									+ efiringx[2][0], y - elshoot[0].getHeight()
									+ efiringy[2][0], Graphics.HCENTER | Graphics.VCENTER);
					break;
				}

			} else {
				switch (size) {

				case 0:
					g
							.drawImage(esfire[1], x - esshoot[0].getWidth() / 2
									+ efiringx[0][0], y - esshoot[0].getHeight()
									+ efiringy[0][0], Graphics.HCENTER | Graphics.VCENTER);

					break;
				case 1:
					g
							.drawImage(emfire[1], x - emshoot[0].getWidth() / 2
									+ efiringx[1][0], y - emshoot[0].getHeight()
									+ efiringy[1][0], Graphics.HCENTER | Graphics.VCENTER);
					break;

				case 2:
					g
							.drawImage(elfire[1], x - elshoot[0].getWidth() / 2
									+ efiringx[2][0], y - elshoot[0].getHeight()
									+ efiringy[2][0], Graphics.HCENTER | Graphics.VCENTER);
					break;
				}

			}

			break;

		case 1011:
			switch (size) {
			case 0:
				g.drawImage(esshoot[1], x, y, Graphics.BOTTOM | Graphics.HCENTER);
				ht[chk] = hit(g, esshoot[1], x, y, postx, posty);
				break;
			case 1:
				g.drawImage(emshoot[1], x, y, Graphics.BOTTOM | Graphics.HCENTER);
				ht[chk] = hit(g, emshoot[1], x, y, postx, posty);
				break;
			case 2:
				g.drawImage(elshoot[1], x, y, Graphics.BOTTOM | Graphics.HCENTER);
				ht[chk] = hit(g, elshoot[1], x, y, postx, posty);
				break;
			}

			if (gc % 2 == 0) {
				switch (size) {

				case 0:
					g
							.drawImage(esfire[0], x - esshoot[1].getWidth() / 2
									+ efiringx[0][1], y - esshoot[1].getHeight()
									+ efiringy[0][1], Graphics.HCENTER | Graphics.VCENTER);
					break;
				case 1:
					g
							.drawImage(emfire[0], x - emshoot[1].getWidth() / 2
									+ efiringx[1][1], y - emshoot[1].getHeight()
									+ efiringy[1][1], Graphics.HCENTER | Graphics.VCENTER);
					break;
				case 2:
					g
							.drawImage(elfire[0], x - elshoot[1].getWidth() / 2
									+ efiringx[2][1], y - elshoot[1].getHeight()
									+ efiringy[2][1], Graphics.HCENTER | Graphics.VCENTER);
					break;
				}

			} else {
				switch (size) {

				case 0:
					g
							.drawImage(esfire[1], x - esshoot[1].getWidth() / 2
									+ efiringx[0][1], y - esshoot[1].getHeight()
									+ efiringy[0][1], Graphics.HCENTER | Graphics.VCENTER);

					break;
				case 1:
					g
							.drawImage(emfire[1], x - emshoot[1].getWidth() / 2
									+ efiringx[1][1], y - emshoot[1].getHeight()
									+ efiringy[1][1], Graphics.HCENTER | Graphics.VCENTER);
					break;

				case 2:
					g
							.drawImage(elfire[1], x - elshoot[1].getWidth() / 2
									+ efiringx[2][1], y - elshoot[1].getHeight()
									+ efiringy[2][1], Graphics.HCENTER | Graphics.VCENTER);
					break;
				}

			}

			break;

		case 1012:

			switch (size) {

			case 0:
				g.drawImage(esshoot[2], x, y, Graphics.BOTTOM | Graphics.HCENTER);
				ht[chk] = hit(g, esshoot[2], x, y, postx, posty);
				break;
			case 1:
				g.drawImage(emshoot[2], x, y, Graphics.BOTTOM | Graphics.HCENTER);
				ht[chk] = hit(g, emshoot[2], x, y, postx, posty);
				break;
			case 2:
				g.drawImage(elshoot[2], x, y, Graphics.BOTTOM | Graphics.HCENTER);
				ht[chk] = hit(g, elshoot[2], x, y, postx, posty);
				break;
			}
			if (gc % 2 == 0) {
				switch (size) {

				case 0:
					g
							.drawImage(esfire[0], x - esshoot[2].getWidth() / 2
									+ efiringx[0][2], y - esshoot[2].getHeight()
									+ efiringy[0][2], Graphics.HCENTER | Graphics.VCENTER);
					break;
				case 1:
					g
							.drawImage(emfire[0], x - emshoot[2].getWidth() / 2
									+ efiringx[1][2], y - emshoot[2].getHeight()
									+ efiringy[1][2], Graphics.HCENTER | Graphics.VCENTER);
					break;
				case 2:
					g
							.drawImage(elfire[0], x - elshoot[2].getWidth() / 2
									+ efiringx[2][2], y - elshoot[2].getHeight()
									+ efiringy[2][2], Graphics.HCENTER | Graphics.VCENTER);
					break;
				}

			} else {
				switch (size) {

				case 0:
					g
							.drawImage(esfire[1], x - esshoot[2].getWidth() / 2
									+ efiringx[0][2], y - esshoot[2].getHeight()
									+ efiringy[0][2], Graphics.HCENTER | Graphics.VCENTER);

					break;
				case 1:
					g
							.drawImage(emfire[1], x - emshoot[2].getWidth() / 2
									+ efiringx[1][2], y - emshoot[2].getHeight()
									+ efiringy[1][2], Graphics.HCENTER | Graphics.VCENTER);
					break;

				case 2:
					g
							.drawImage(elfire[1], x - elshoot[2].getWidth() / 2
									+ efiringx[2][2], y - elshoot[2].getHeight()
									+ efiringy[2][2], Graphics.HCENTER | Graphics.VCENTER);
					break;
				}

			}

			break;

		case 3000:// just shot: count the kill
			switch (size) {
			case 0:
				g.drawImage(esdie[0], x, y, Graphics.BOTTOM | Graphics.HCENTER);

				break;
			case 1:
				g.drawImage(emdie[0], x, y, Graphics.BOTTOM | Graphics.HCENTER);

				break;
			case 2:
				g.drawImage(eldie[0], x, y, Graphics.BOTTOM | Graphics.HCENTER);

				break;
			}
			// The kill is counted exactly once, because the state leaves 3000 in this same call.
			// ht is cleared and the dying states never set it, so a dying enemy cannot be hit
			// again; enemyt 20 is the dying time.
			ht[chk] = false;
			enemyt[chk] = 20;
			kills++;

			// Math.abs of a remainder by 3 gives 0, 1 or 2, so the next state is 3001, 3002 or
			// 3003.
			enemyst[chk] = 3001 + Math.abs(mRandom.nextInt() % 3);
			break;
		case 3001:// dying
			switch (size) {
			case 0:
				g.drawImage(esdie[1], x, y, Graphics.BOTTOM | Graphics.HCENTER);

				break;
			case 1:
				g.drawImage(emdie[1], x, y, Graphics.BOTTOM | Graphics.HCENTER);

				break;
			case 2:
				g.drawImage(eldie[1], x, y, Graphics.BOTTOM | Graphics.HCENTER);

				break;
			}
			break;
		case 3002:// dying
			switch (size) {
			case 0:
				g.drawImage(esdie[2], x, y, Graphics.BOTTOM | Graphics.HCENTER);

				break;
			case 1:
				g.drawImage(emdie[2], x, y, Graphics.BOTTOM | Graphics.HCENTER);

				break;
			case 2:
				g.drawImage(eldie[2], x, y, Graphics.BOTTOM | Graphics.HCENTER);

				break;
			}
			break;
		case 3003:// dying
			switch (size) {
			case 0:
				g.drawImage(esdie[3], x, y, Graphics.BOTTOM | Graphics.HCENTER);

				break;
			case 1:
				g.drawImage(emdie[3], x, y, Graphics.BOTTOM | Graphics.HCENTER);

				break;
			case 2:
				g.drawImage(eldie[3], x, y, Graphics.BOTTOM | Graphics.HCENTER);

				break;
			}
			break;
		}
	}

	/**
	 * Level 1: while the banner shows, only the intro animation plays. Afterwards the seven
	 * enemies are drawn in index order, the shot is resolved against this frame's ht, and
	 * enemylogic advances each enemy one step.
	 */
	void enemylv1(Graphics g) {
		int i = 0;

		if (starttime < 50) {
			g.drawImage(thing[thingt], thingx[thingt], thingy[thingt],Graphics.LEFT | Graphics.TOP);
			// Advances every second frame and cycles through the three intro images.
			if (gc % 2 == 0) {
				if (thingt < 2) {
					thingt++;
				} else {
					thingt = 0;
				}
			}
		} else if (starttime>=50 && overtime==0){
		
			for (i = 0; i < 1; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 1; i < 2; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 2; i < 3; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 3; i < 4; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}

			for (i = 4; i < 5; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}

			for (i = 5; i < 6; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}

			for (i = 6; i < 7; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}			
			// checklevel must follow the drawing, because drawing is what refreshes ht; enemylogic
			// then moves the enemies for the next frame.
			checklevel1();
			enemylogic();

		}

	}

	/**
	 * Draws the seven enemies in three groups with a scenery image after each group, so each image
	 * covers the enemies before it. Scenery is drawn even during the banner and after the level
	 * ends, enemies only in between.
	 */
	void enemylv2(Graphics g) {
		int i = 0;

		if (starttime>=50 && overtime==0){
		
			for (i = 0; i < 1; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 1; i < 2; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 2; i < 3; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
		}
			g.drawImage(thing[0], thingx[0], thingy[0], Graphics.LEFT |Graphics.TOP);

			if (starttime>=50 && overtime==0){
			for (i = 3; i < 4; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}

			for (i = 4; i < 5; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
		}
			g
					.drawImage(thing[1], thingx[1], thingy[1], Graphics.LEFT |Graphics.TOP);
			if (starttime>=50 && overtime==0){
			for (i = 5; i < 6; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}

			for (i = 6; i < 7; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			
			checklevel1();
			enemylogic();

		}
			g.drawImage(thing[2], thingx[2], thingy[2], Graphics.LEFT |Graphics.TOP);

	}

	/**
	 * Four enemies, then both scenery images, then four more in front of them; checklevel3 covers
	 * all eight.
	 */
	void enemylv3(Graphics g) {

		int i = 0;

		if (starttime>=50 && overtime==0){
			for (i = 0; i < 1; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 1; i < 2; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 2; i < 3; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 3; i < 4; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
		}
			g.drawImage(thing[0], thingx[0], thingy[0], Graphics.LEFT |Graphics.TOP);

			g
					.drawImage(thing[1], thingx[1], thingy[1], Graphics.LEFT |Graphics.TOP);

			if (starttime>=50 && overtime==0){
			for (i = 4; i < 5; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}

			for (i = 5; i < 6; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 6; i < 7; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 7; i < 8; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			checklevel3();
			enemylogic();

		}

	}

	/**
	 * Five enemies, the one scenery image, then four more; checklevel4 covers all nine.
	 */
	void enemylv4(Graphics g) {

		int i = 0;

		if (starttime>=50 && overtime==0){
			for (i = 0; i < 1; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 1; i < 2; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 2; i < 3; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 3; i < 4; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 4; i < 5; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
		}
			g.drawImage(thing[0], thingx[0], thingy[0], Graphics.LEFT |Graphics.TOP);

			if (starttime>=50 && overtime==0){
			for (i = 5; i < 6; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}

			for (i = 6; i < 7; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 7; i < 8; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 8; i < 9; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			checklevel4();
			enemylogic();

		}
	}

	/**
	 * Draws nine enemies with no scenery and resolves the shot with checklevel4, which checks the
	 * same nine indices.
	 */
	void enemylv5(Graphics g) {
		int i = 0;

		if (starttime>=50 && overtime==0){
			for (i = 0; i < 1; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 1; i < 2; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 2; i < 3; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 3; i < 4; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 4; i < 5; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 5; i < 6; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}

			for (i = 6; i < 7; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 7; i < 8; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			for (i = 8; i < 9; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
			checklevel4();
			enemylogic();

		}

	}

	/**
	 * Five enemies, scenery 0, enemy 5, scenery 1, then four more; checklevel6 covers all ten.
	 */
	void enemylv6(Graphics g) {

		if (starttime>=50 && overtime==0){
		for (int i = 0; i < 5; i++) {
			drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
					enemyt[i], i);
		}
		}
			g.drawImage(thing[0], thingx[0], thingy[0], Graphics.LEFT |Graphics.TOP);
		if (starttime>=50 && overtime==0){
			for (int i = 5; i < 6; i++) {
				drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
						enemyt[i], i);
			}
		}
		g.drawImage(thing[1], thingx[1], thingy[1], Graphics.LEFT |Graphics.TOP);
		
		if (starttime>=50 && overtime==0){
		for (int i = 6; i < 10; i++) {
			drawenemy(g, enemyst[i], enemyx[i], enemyy[i], enemysize[i],
					enemyt[i], i);
		}

		checklevel6();
		enemylogic();
		}
	}

	/**
	 * Resolves a shot on the frame after firing, for the seven enemies of levels 1 and 2. Enemy i
	 * dies only if it covers the crosshair and no higher index does, so at most one dies per shot:
	 * the last drawn, in front. Example: with ht[2] and ht[5] both true, only enemy 5 becomes
	 * 3000. A kill sets enemysound 1, and a failed test sets 2 unless it is already 1.
	 */
	void checklevel1() {
		if (firing == 2) {
			// enemy 0
			if (ht[0] && !ht[1] && !ht[2] && !ht[3] && !ht[4] && !ht[5]
					&& !ht[6])
			{
				enemyst[0] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy1
			if (ht[1] && !ht[2] && !ht[3] && !ht[4] && !ht[5] && !ht[6])
			{
				enemyst[1] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy2
			if (ht[2] && !ht[3] && !ht[4] && !ht[5] && !ht[6])
			{
				enemyst[2] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy3
			if (ht[3] && !ht[4] && !ht[5] && !ht[6])
			{
				enemyst[3] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy4
			if (ht[4] && !ht[5] && !ht[6])
			{
				enemyst[4] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy5
			if (ht[5] && !ht[6])
			{
				enemyst[5] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy 6
			if (ht[6] )
			{
				enemyst[6] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;

		}

	}

	/**
	 * Same front-most rule as checklevel1, over the eight level 3 enemies.
	 */
	void checklevel3() {
		if (firing == 2) {
			// enemy 0
			if (ht[0] && !ht[1] && !ht[2] && !ht[3] && !ht[4] && !ht[5]
					&& !ht[6] && !ht[7])
			{
				enemyst[0] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy1
			if (ht[1] && !ht[2] && !ht[3] && !ht[4] && !ht[5] && !ht[6]
					&& !ht[7])
			{
				enemyst[1] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy2
			if (ht[2] && !ht[3] && !ht[4] && !ht[5] && !ht[6] && !ht[7])
			{
				enemyst[2] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy3
			if (ht[3] && !ht[4] && !ht[5] && !ht[6] && !ht[7])
			{
				enemyst[3] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy4
			if (ht[4] && !ht[5] && !ht[6] && !ht[7])
			{
				enemyst[4] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy5
			if (ht[5] && !ht[6] && !ht[7])
			{
				enemyst[5] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy 6
			if (ht[6] && !ht[7])
			{
				enemyst[6] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;

			// enemy 7
			if (ht[7] )
			{
				enemyst[7] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
		}

	}

	/**
	 * Same rule over nine enemies, for level 4 and for enemylv5.
	 */
	void checklevel4() {
		if (firing == 2) {
			// enemy 0
			if (ht[0] && !ht[1] && !ht[2] && !ht[3] && !ht[4] && !ht[5]
					&& !ht[6] && !ht[7] && !ht[8])
			{
				enemyst[0] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy1
			if (ht[1] && !ht[2] && !ht[3] && !ht[4] && !ht[5] && !ht[6]
					&& !ht[7] && !ht[8])
			{
				enemyst[1] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy2
			if (ht[2] && !ht[3] && !ht[4] && !ht[5] && !ht[6] && !ht[7]
					&& !ht[8])
			{
				enemyst[2] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy3
			if (ht[3] && !ht[4] && !ht[5] && !ht[6] && !ht[7] && !ht[8])
			{
				enemyst[3] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy4
			if (ht[4] && !ht[5] && !ht[6] && !ht[7] && !ht[8])
			{
				enemyst[4] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy5
			if (ht[5] && !ht[6] && !ht[7] && !ht[8])
			{
				enemyst[5] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy 6
			if (ht[6] && !ht[7] && !ht[8])
			{
				enemyst[6] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;

			// enemy 7
				if (ht[7] && !ht[8])
			{
				enemyst[7] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;

			// enemy 8
				if (ht[8] )
			{
				enemyst[8] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;

		}

	}

	/**
	 * Same rule over the ten enemies of the fifth level.
	 */
	void checklevel6() {
		if (firing == 2) {
			// enemy 0
			if (ht[0] && !ht[1] && !ht[2] && !ht[3] && !ht[4] && !ht[5]
					&& !ht[6] && !ht[7] && !ht[8] && !ht[9])
			{
				enemyst[0] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy1
			if (ht[1] && !ht[2] && !ht[3] && !ht[4] && !ht[5] && !ht[6]
					&& !ht[7] && !ht[8] && !ht[9])
			{
				enemyst[1] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy2
			if (ht[2] && !ht[3] && !ht[4] && !ht[5] && !ht[6] && !ht[7] && !ht[8]
			        && !ht[9])
			{
				enemyst[2] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy3
			if (ht[3] && !ht[4] && !ht[5] && !ht[6] && !ht[7] && !ht[8] && !ht[9])
			{
				enemyst[3] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy4
			if (ht[4] && !ht[5] && !ht[6] && !ht[7] && !ht[8] && !ht[9])
			{
				enemyst[4] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy5
			if (ht[5] && !ht[6] && !ht[7] && !ht[8] && !ht[9])
			{
				enemyst[5] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
			// enemy 6
			if (ht[6] && !ht[7] && !ht[8] && !ht[9])
			{
				enemyst[6] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;

			// enemy 7
				if (ht[7] && !ht[8] && !ht[9])
			{
				enemyst[7] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;

			// enemy 8
				if (ht[8] && !ht[9])
			{
				enemyst[8] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;

			// enemy 9
			if (ht[9] )
			{
				enemyst[9] = 3000;
				enemysound=1;
			}
			else if (enemysound != 1)
				enemysound=2;
		}

	}

	/**
	 * Steps every enemy once through its state machine. Idle waits, then picks an action. Runs (4,
	 * 6) move until shootd is spent, then aim. Cover (40, 60) waits, then steps out to aim. Aiming
	 * (100x) turns into firing (101x), which damages the man, then goes back behind cover (41, 61)
	 * or runs off (400, 600). Dying counts down to idle.
	 */
	void enemylogic() {

		for (int i = 0; i < enemyst.length; i++) {
			switch (enemyst[i]) {
			// IDLE: wait, then pick a new action
			case 0:
				if (enemyt[i] > 0) {
					enemyt[i]--;
				} else {
					// Math.abs of the remainder keeps the index in 0..length-1, and tpi keeps it
					// so enemysr is read at the same position. A picked code that no case here or
					// in drawenemy handles, such as 40000 or 60000, leaves the enemy undrawn and
					// unchanged until playagain.
					tpi[i] = Math.abs(mRandom.nextInt() % enemysst[i].length);
					enemyst[i] = enemysst[i][tpi[i]];
					if (enemyst[i] == 4) {
						// The run distance is a random tenth of half the span between the two
						// bounds, computed left to right in integers. Example: bounds 135 and 27
						// give 108 / 2 = 54, and a draw of 7 gives 54 * 7 / 10 = 37 pixels.
						shootd[i] = (enemysr[i][0] - enemysr[i][1]) / 2
								* Math.abs(mRandom.nextInt() % 11) / 10;
						switch (enemysize[i]) {

						case 0:
							// Run frames are drawn bottom-centre, so the enemy starts half a frame
							// inside the right bound and runs left.
							enemyx[i] = enemysr[i][tpi[i]] - esrun[0].getWidth()
									/ 2;
							break;
						case 1:
							enemyx[i] = enemysr[i][tpi[i]] - emrun[0].getWidth()
									/ 2;
							break;
						case 2:
							enemyx[i] = enemysr[i][tpi[i]] - elrun[0].getWidth()
									/ 2;
							break;
						}

					}
					else if (enemyst[i] == 6) {
						shootd[i] = (enemysr[i][0] - enemysr[i][1]) / 2
								* Math.abs(mRandom.nextInt() % 11) / 10;
						switch (enemysize[i]) {

						case 0:
							// Starts half a frame inside the left bound and runs right.
							enemyx[i] = enemysr[i][tpi[i]] + esrun[0].getWidth()
									/ 2;
							break;
						case 1:
							enemyx[i] = enemysr[i][tpi[i]] + emrun[0].getWidth()
									/ 2;
							break;
						case 2:
							enemyx[i] = enemysr[i][tpi[i]] + elrun[0].getWidth()
									/ 2;
							break;
						}

					}
					else if (enemyst[i] == 40 || enemyst[i] == 60) {
						// Cover states use the bound itself as the anchored edge and wait 0..49
						// frames before stepping out.
						enemyx[i] = enemysr[i][tpi[i]];
						enemyt[i] = Math.abs(mRandom.nextInt() % 50);
					}
				}
				break;

			case 40:// behind cover, steps out to aim
				if (enemyt[i] > 0) {
					enemyt[i]--;
				} else {
					// tpst remembers the cover state for the return. enemyt is already 0 here, so
					// the aim state turns into firing on the very next step.
					tpst[i] = enemyst[i];
					enemyst[i] = 1000 + Math.abs(mRandom.nextInt() % 3);
					switch (enemysize[i]) {
					case 0:
						switch (enemyst[i]) {

						case 1000:
							// Cover frames are anchored left and shoot frames bottom-centre, so x
							// moves right by half the shoot frame to keep the same left edge.
							enemyx[i] = enemyx[i]
									+ esshoot[0].getWidth() / 2;
							break;
						case 1001:
							enemyx[i] = enemyx[i]
									+ esshoot[1].getWidth() / 2;
							break;
						case 1002:
							enemyx[i] = enemyx[i]
									+ esshoot[2].getWidth() / 2;
							break;
						}
						break;
					case 1:
						switch (enemyst[i]) {

						case 1000:
							enemyx[i] = enemyx[i]
									+ emshoot[0].getWidth() / 2;
							break;
						case 1001:
							enemyx[i] = enemyx[i]
									+ emshoot[1].getWidth() / 2;
							break;
						case 1002:
							enemyx[i] = enemyx[i]
									+ emshoot[2].getWidth() / 2;
							break;
						}
						break;
					case 2:
						switch (enemyst[i]) {

						case 1000:
							enemyx[i] = enemyx[i]
									+ elshoot[0].getWidth() / 2;
							break;
						case 1001:
							enemyx[i] = enemyx[i]
									+ elshoot[1].getWidth() / 2;
							break;
						case 1002:
							enemyx[i] = enemyx[i]
									+ elshoot[2].getWidth() / 2;
							break;
						}
						break;
					}
				}
				break;

			case 60:// behind cover, steps out to aim
				if (enemyt[i] > 0) {
					enemyt[i]--;
				} else {
					// Mirror of the 40 case: the cover frame is anchored at its right edge, so x
					// moves left by half the shoot frame.
					tpst[i] = enemyst[i];
					enemyst[i] = 1000 + Math.abs(mRandom.nextInt() % 3);
					switch (enemysize[i]) {
					case 0:
						switch (enemyst[i]) {

						case 1000:
							enemyx[i] = enemyx[i]
									- esshoot[0].getWidth() / 2;
							break;
						case 1001:
							enemyx[i] = enemyx[i]
									- esshoot[1].getWidth() / 2;
							break;
						case 1002:
							enemyx[i] = enemyx[i]
									- esshoot[2].getWidth() / 2;
							break;
						}
						break;
					case 1:
						switch (enemyst[i]) {

						case 1000:
							enemyx[i] = enemyx[i]
									- emshoot[0].getWidth() / 2;
							break;
						case 1001:
							enemyx[i] = enemyx[i]
									- emshoot[1].getWidth() / 2;
							break;
						case 1002:
							enemyx[i] = enemyx[i]
									- emshoot[2].getWidth() / 2;
							break;
						}
						break;
					case 2:
						switch (enemyst[i]) {

						case 1000:
							enemyx[i] = enemyx[i]
									- elshoot[0].getWidth() / 2;
							break;
						case 1001:
							enemyx[i] = enemyx[i]
									- elshoot[1].getWidth() / 2;
							break;
						case 1002:
							enemyx[i] = enemyx[i]
									- elshoot[2].getWidth() / 2;
							break;
						}
						break;
					}
				}
				break;

			case 41:
			case 61:
				// After the 0..19 frame wait set by firing, the enemy returns to its cover state
				// or goes idle with equal chance: from 61 that is 60 * 1 = 60 or 60 * 0 = 0.
				if (enemyt[i] > 0) {
					enemyt[i]--;
				} else {
					// back to 40/60 or to idle
					enemyst[i] = (enemyst[i] - 1)
							* Math.abs(mRandom.nextInt() % 2);
					enemyt[i] = Math.abs(mRandom.nextInt() % 50);
				}
				break;

			// run, then aim
			case 4:
				switch (enemysize[i]) {
				case 0:

					// Each step moves left by the run speed and cycles the run frame 0..3. The
					// loop runs while shootd > 0, so 37 at speed 6 takes 7 steps, 42 pixels. Then
					// the enemy aims for 0..49 frames.
					if (shootd[i] > 0) {
						shootd[i] -= esrunm;
						enemyx[i] -= esrunm;
						if (enemyt[i] < 3) {
							enemyt[i]++;
						} else {
							enemyt[i] = 0;
						}
					} else {
						// tpst 4 makes firing send the runner off rather than back to cover.
						tpst[i] = enemyst[i];
						enemyst[i] = 1000 + Math.abs(mRandom.nextInt() % 3);
						enemyt[i] = Math.abs(mRandom.nextInt() % 50);

					}

					break;
				case 1:

					if (shootd[i] > 0) {
						shootd[i] -= emrunm;
						enemyx[i] -= emrunm;
						if (enemyt[i] < 3) {
							enemyt[i]++;
						} else {
							enemyt[i] = 0;
						}
					} else {
						tpst[i] = enemyst[i];
						enemyst[i] = 1000 + Math.abs(mRandom.nextInt() % 3);
						enemyt[i] = Math.abs(mRandom.nextInt() % 50);

					}

					break;
				case 2:

					if (shootd[i] > 0) {
						shootd[i] -= elrunm;
						enemyx[i] -= elrunm;
						if (enemyt[i] < 3) {
							enemyt[i]++;
						} else {
							enemyt[i] = 0;
						}
					} else {
						tpst[i] = enemyst[i];
						enemyst[i] = 1000 + Math.abs(mRandom.nextInt() % 3);
						enemyt[i] = Math.abs(mRandom.nextInt() % 50);

					}

					break;
				}
				break;

			// run the other way, then aim
			case 6:

				switch (enemysize[i]) {
				case 0:

					// Same as state 4, moving right.
					if (shootd[i] > 0) {
						shootd[i] -= esrunm;
						enemyx[i] += esrunm;
						if (enemyt[i] < 3) {
							enemyt[i]++;
						}
						else {
							enemyt[i] = 0;
						}
					} else {
						tpst[i] = enemyst[i];
						enemyst[i] = 1000 + Math.abs(mRandom.nextInt() % 3);
						enemyt[i] = Math.abs(mRandom.nextInt() % 50);

					}

					break;
				case 1:

					if (shootd[i] > 0) {
						shootd[i] -= emrunm;
						enemyx[i] += emrunm;
						if (enemyt[i] < 3) {
							enemyt[i]++;
						} else {
							enemyt[i] = 0;
						}
					} else {
						tpst[i] = enemyst[i];
						enemyst[i] = 1000 + Math.abs(mRandom.nextInt() % 3);
						enemyt[i] = Math.abs(mRandom.nextInt() % 50);

					}

					break;
				case 2:

					if (shootd[i] > 0) {
						shootd[i] -= elrunm;
						enemyx[i] += elrunm;
						if (enemyt[i] < 3) {
							enemyt[i]++;
						} else {
							enemyt[i] = 0;
						}
					} else {
						tpst[i] = enemyst[i];
						enemyst[i] = 1000 + Math.abs(mRandom.nextInt() % 3);
						enemyt[i] = Math.abs(mRandom.nextInt() % 50);

					}

					break;
				}
				break;

			case 400:// run off until the left bound
				switch (enemysize[i]) {
				case 0:
					// Runs left until within one step of the left bound enemysr[i][1], then idles
					// for 0..49 frames.
					if (enemyx[i] > (enemysr[i][1] + esrunm)) {
						enemyx[i] -= esrunm;
						if (enemyt[i] < 3) {
							enemyt[i]++;
						} else {
							enemyt[i] = 0;
						}
					} else {
						enemyst[i] = 0;
						enemyt[i] = Math.abs(mRandom.nextInt() % 50);
					}
					break;
				case 1:
					if (enemyx[i] > (enemysr[i][1] + emrunm)) {
						enemyx[i] -= emrunm;
						if (enemyt[i] < 3) {
							enemyt[i]++;
						} else {
							enemyt[i] = 0;
						}
					} else {
						enemyst[i] = 0;
						enemyt[i] = Math.abs(mRandom.nextInt() % 50);
					}
					break;
				case 2:
					if (enemyx[i] > (enemysr[i][1] + elrunm)) {
						enemyx[i] -= elrunm;
						if (enemyt[i] < 3) {
							enemyt[i]++;
						} else {
							enemyt[i] = 0;
						}
					} else {
						enemyst[i] = 0;
						enemyt[i] = Math.abs(mRandom.nextInt() % 50);
					}
					break;
				}
				break;
			case 600:// run off until the right bound
				switch (enemysize[i]) {
				case 0:
					// Runs right until within one step of the right bound enemysr[i][0], then
					// idles.
					if (enemyx[i] < (enemysr[i][0] - esrunm)) {
						enemyx[i] += esrunm;
						if (enemyt[i] < 3) {
							enemyt[i]++;
						} else {
							enemyt[i] = 0;
						}
					} else {
						enemyst[i] = 0;
						enemyt[i] = Math.abs(mRandom.nextInt() % 50);
					}
					break;
				case 1:
					if (enemyx[i] < (enemysr[i][0] - emrunm)) {
						enemyx[i] += emrunm;
						if (enemyt[i] < 3) {
							enemyt[i]++;
						} else {
							enemyt[i] = 0;
						}
					} else {
						enemyst[i] = 0;
						enemyt[i] = Math.abs(mRandom.nextInt() % 50);
					}

					break;
				case 2:
					if (enemyx[i] < (enemysr[i][0] - elrunm)) {
						enemyx[i] += elrunm;
						if (enemyt[i] < 3) {
							enemyt[i]++;
						} else {
							enemyt[i] = 0;
						}
					} else {
						enemyst[i] = 0;
						enemyt[i] = Math.abs(mRandom.nextInt() % 50);
					}

					break;
				}
				break;

			// firing at the man
			case 1010:
			case 1011:
			case 1012:

				// Damage lands on every fourth frame, only while the man is in the aiming pose and
				// above 0 health. Each firing enemy hurts separately; a burst lasts 21 steps, so
				// it costs 5 or 6 health.
				if (gc % 4 == 0 && manst == 1 && health > 0) {
					health -= 1;// HIT ON MAN
				}
				if (enemyt[i] > 0) {
					enemyt[i]--;			
				}
				 
				else {
					// Runners leave by 400 or 600; cover shooters undo the step-out shift and go
					// behind cover again.
					switch (tpst[i]) {
					case 4:
					case 6:
						// Math.abs of a remainder by 2 times 200 adds 0 or 200, giving 400 or 600.
						enemyst[i] = 400+ Math.abs(mRandom.nextInt() %2)*200;
						break;
					case 40:
						switch (enemysize[i]) {
						case 0:
							switch (enemyst[i]) {

							case 1010:
								enemyx[i] = enemyx[i]
										- esshoot[0].getWidth() / 2;
								break;
							case 1011:
								enemyx[i] = enemyx[i]
										- esshoot[1].getWidth() / 2;
								break;
							case 1012:
								enemyx[i] = enemyx[i]
										- esshoot[2].getWidth() / 2;
								break;
							}
							break;
						case 1:
							switch (enemyst[i]) {

							case 1010:
								enemyx[i] = enemyx[i]
										- emshoot[0].getWidth() / 2;
								break;
							case 1011:
								enemyx[i] = enemyx[i]
										- emshoot[1].getWidth() / 2;
								break;
							case 1012:
								enemyx[i] = enemyx[i]
										- emshoot[2].getWidth() / 2;
								break;
							}
							break;
						case 2:
							switch (enemyst[i]) {

							case 1010:
								enemyx[i] = enemyx[i]
										- elshoot[0].getWidth() / 2;
								break;
							case 1011:
								enemyx[i] = enemyx[i]
										- elshoot[1].getWidth() / 2;
								break;
							case 1012:
								enemyx[i] = enemyx[i]
										- elshoot[2].getWidth() / 2;
								break;
							}
							break;
						}
						// tpst + 1 turns 40 into 41, which is drawn like 40 but decides afterwards
						// between cover and idle.
						enemyst[i] = tpst[i] + 1;

						enemyt[i] = Math.abs(mRandom.nextInt() % 20);
						break;

					case 60:
						switch (enemysize[i]) {
						case 0:
							switch (enemyst[i]) {

							case 1010:
								enemyx[i] = enemyx[i]
										+ esshoot[0].getWidth() / 2;
								break;
							case 1011:
								enemyx[i] = enemyx[i]
										+ esshoot[1].getWidth() / 2;
								break;
							case 1012:
								enemyx[i] = enemyx[i]
										+ esshoot[2].getWidth() / 2;
								break;
							}
							break;
						case 1:
							switch (enemyst[i]) {

							case 1010:
								enemyx[i] = enemyx[i]
										+ emshoot[0].getWidth() / 2;
								break;
							case 1011:
								enemyx[i] = enemyx[i]
										+ emshoot[1].getWidth() / 2;
								break;
							case 1012:
								enemyx[i] = enemyx[i]
										+ emshoot[2].getWidth() / 2;
								break;
							}
							break;
						case 2:
							switch (enemyst[i]) {

							case 1010:
								enemyx[i] = enemyx[i]
										+ elshoot[0].getWidth() / 2;
								break;
							case 1011:
								enemyx[i] = enemyx[i]
										+ elshoot[1].getWidth() / 2;
								break;
							case 1012:
								enemyx[i] = enemyx[i]
										+ elshoot[2].getWidth() / 2;
								break;
							}
							break;
						}
						enemyst[i] = tpst[i] + 1;
						enemyt[i] = Math.abs(mRandom.nextInt() % 20);
						break;
					}
				}
				break;

			case 1000:// aiming, then fire
			case 1001:
			case 1002:
				switch (enemysize[i]) {
				case 0:
					if (enemyt[i] > 0) {
						enemyt[i]--;
					} else {
						// Adding 10 keeps the same shoot frame, 1000 to 1010, and the burst lasts
						// while enemyt counts down from 20.
						enemyst[i] = enemyst[i] + 10;
						enemyt[i] = 20;
					}
					break;
				case 1:
					if (enemyt[i] > 0) {
						enemyt[i]--;
					} else {
						enemyst[i] = enemyst[i] + 10;
						enemyt[i] = 20;
					}
					break;
				case 2:
					if (enemyt[i] > 0) {
						enemyt[i]--;
					} else {
						enemyst[i] = enemyst[i] + 10;
						enemyt[i] = 20;
					}
					break;
				}
				break;

			case 3001:// dying
			case 3002:
			case 3003:
				// Dying lasts the 20 frames set in drawenemy. Idle then starts with enemyt 0, so
				// the enemy picks a new action on the next step and reappears at once.
				if (enemyt[i] > 0) {
					enemyt[i]--;
				} else {
					enemyst[i] = 0;
				}
				break;
			}
		}

	}

	/**
	 * Draws the man for manst and finishes shots and reloads. While aiming, the crosshair's third
	 * of the screen picks the frames for aim, flash and recoil: left 7, 9, 8; middle 1, 3, 2;
	 * right 4, 6, 5. Example: with w 240, postx 100 is in the middle band, 80..160.
	 */
	void drawman(Graphics g) {

		switch (manst) {
		case 0:
			g.drawImage(man[0], manx + tpmanx[0], many + tpmany[0],
					Graphics.LEFT | Graphics.TOP);
			break;
		case 1:
			if (postx < w / 3) {
				switch (firing) {
				case 0:
					g.drawImage(man[7], manx + tpmanx[7], many + tpmany[7],
							Graphics.LEFT | Graphics.TOP);
					break;
				case 1:
					g.drawImage(man[9], manx + tpmanx[9], many + tpmany[9],
							Graphics.LEFT | Graphics.TOP);
					// The flash frame goes under the aiming pose. firing becomes 2, so on the next
					// frame checklevel resolves the hit first and this method then draws the
					// recoil and ends the shot.
					g.drawImage(man[7], manx + tpmanx[7], many + tpmany[7],
							Graphics.LEFT | Graphics.TOP);
					firing = 2;
					break;
				case 2:
					g.drawImage(man[8], manx + tpmanx[8], many + tpmany[8],
							Graphics.LEFT | Graphics.TOP);
					manst = 0;
					firing = 0;
					break;
				}

			} else if (postx >= w / 3 && postx <= w * 2 / 3) {
				switch (firing) {
				case 0:
					g.drawImage(man[1], manx + tpmanx[1], many + tpmany[1],
							Graphics.LEFT | Graphics.TOP);
					break;
				case 1:
					g.drawImage(man[3], manx + tpmanx[3], many + tpmany[3],
							Graphics.LEFT | Graphics.TOP);
					g.drawImage(man[1], manx + tpmanx[1], many + tpmany[1],
							Graphics.LEFT | Graphics.TOP);

					firing = 2;
					break;
				case 2:
					g.drawImage(man[2], manx + tpmanx[2], many + tpmany[2],
							Graphics.LEFT | Graphics.TOP);
					manst = 0;
					firing = 0;
					break;
				}

			}

			else if (postx > w * 2 / 3) {
				switch (firing) {
				case 0:
					g.drawImage(man[4], manx + tpmanx[4], many + tpmany[4],
							Graphics.LEFT | Graphics.TOP);
					break;
				case 1:
					g.drawImage(man[6], manx + tpmanx[6], many + tpmany[6],
							Graphics.LEFT | Graphics.TOP);
					g.drawImage(man[4], manx + tpmanx[4], many + tpmany[4],
							Graphics.LEFT | Graphics.TOP);
					firing = 2;
					break;
				case 2:
					g.drawImage(man[5], manx + tpmanx[5], many + tpmany[5],
							Graphics.LEFT | Graphics.TOP);
					manst = 0;
					firing = 0;
					break;
				}
			}

			break;
		case 2:

			// Reload frames advance on even frames; once frame 5 has shown, the next even frame
			// refills 10 bullets, so a reload takes about 12 frames. The fire key resets reloadt
			// to 0 before each reload.
			g.drawImage(manreload[reloadt], manx + tpreloadx[reloadt], many
					+ tpreloady[reloadt], Graphics.LEFT | Graphics.TOP);

			if (gc % 2 == 0) {
				if (reloadt < 5) {
					reloadt++;
				} else {
					bullets = 10;
					manst = 0;
				}
			}
			break;
		}
	}

	/**
	 * Draws the crosshair where it is, then moves it by postmvt in postdir, so each move shows on
	 * the next frame. Each edge clamps so the crosshair stays whole on screen, and the bottom
	 * limit is the top of the cover. Example: a 20-pixel-high crosshair at posty 15 moving up
	 * fails 15 > 10 + 8, so it snaps to 10.
	 */
	void drawpost(Graphics g) {
		// crosshair
		g.drawImage(post, postx, posty, Graphics.HCENTER|Graphics.VCENTER);
		switch (postdir) {
		case 2:
			if (posty > (0 + post.getHeight() / 2 + postmvt)) {
				posty -= postmvt;
			} else {
				posty = 0 + post.getHeight() / 2;
			}
			break;
		case 4:
			if (postx > (0 + post.getWidth() / 2 + postmvt)) {
				postx -= postmvt;
			} else {
				postx = 0 + post.getWidth() / 2;
			}
			break;
		case 6:
			if (postx < (w - post.getWidth() / 2 - postmvt)) {
				postx += postmvt;
			} else {
				postx = w - post.getWidth() / 2;
			}
			break;
		case 8:
			if (posty < (blindagey - post.getHeight() / 2 - postmvt)) {
				posty += postmvt;
			} else {
				posty = blindagey - post.getHeight() / 2;
			}
			break;
		}
	}

	/**
	 * Loads the two sound players and every image for levelgame. All steps share one try, so a
	 * failure stops the loading and leaves every later field unset. The scenery array is sized 3,
	 * 3, 2, 1, 2 for levels 1..5, matching what each level's drawer indexes.
	 */
	void imgload() {
		try {			
			// the last load's players are closed first
			if (pshoot != null)
				pshoot.close();
			if (enemydown != null)
				enemydown.close();
			shootIS = getClass().getResourceAsStream("/shoot.wav");
			pshoot = Manager.createPlayer(shootIS, "audio/x-wav");
			enemy = getClass().getResourceAsStream("/hit.wav");
			enemydown = Manager.createPlayer(enemy, "audio/x-wav");
			// Only the shot player is realized in advance; enemydown is left for its first start.
			pshoot.realize();
			mbg = Image.createImage("/menubg.png");
			
			// The path depends on levelgame, so the level must be set before this runs, as the key
			// handlers do before the loading screen reaches icc 40.
			bg = Image.createImage("/lv" + levelgame + "/bg.png");

			blindage = Image.createImage("/lv" + levelgame + "/blindage.png");

			post = Image.createImage("/post.png");
			panel = Image.createImage("/panel/panel.png");
			healthy = Image.createImage("/panel/health.png");

			bullet = Image.createImage("/panel/ammo.png");

			gameover = Image.createImage("/go_lose.png");
			gamewin = Image.createImage("/go_win.png");
			shot = Image.createImage("/shot.png");
			gameno = new Image[10];
			man = new Image[11];
			manreload = new Image[6];
			
			elrun = new Image[4];
			elroll = new Image[4];
			eldie = new Image[4];
			elshoot = new Image[3];
			
			emrun = new Image[4];
			emroll = new Image[4];
			emdie = new Image[4];
			emshoot = new Image[3];
			
			esrun = new Image[4];
			esroll = new Image[4];
			esdie = new Image[4];
			esshoot = new Image[3];
			
			elfire = new Image[2];
			emfire = new Image[2];
			esfire = new Image[2];

			for (int i = 0; i < gameno.length; i++) {
				gameno[i] = Image.createImage("/panel/" + i + ".png");

			}
			// The run arrays are filled from the sroll, mroll and lroll files, and the roll arrays
			// from the run files, in index order.
			for (int i = 0; i < elrun.length; i++) {
				elrun[i] = Image.createImage("/enemy/lroll" + i + ".png");
				emrun[i] = Image.createImage("/enemy/mroll" + i + ".png");
				esrun[i] = Image.createImage("/enemy/sroll" + i + ".png");

			}
			for (int i = 0; i < elroll.length; i++) {
				elroll[i] = Image
						.createImage("/enemy/lrun" + i + ".png");

				emroll[i] = Image
						.createImage("/enemy/mrun" + i + ".png");

				esroll[i] = Image
						.createImage("/enemy/srun" + i + ".png");

			}

			for (int i = 0; i < eldie.length; i++) {
				eldie[i] = Image.createImage("/enemy/ldie" + i + ".png");// ENEMY
																			// DIE

				emdie[i] = Image.createImage("/enemy/mdie" + i + ".png");// ENEMY
																			// DIE

				esdie[i] = Image.createImage("/enemy/sdie" + i + ".png");// ENEMY
																			// DIE

			}
			for (int i = 0; i < elshoot.length; i++) {
				elshoot[i] = Image.createImage("/enemy/lshoot" + i + ".png");// ENEMY
																					// SHOOT

				emshoot[i] = Image.createImage("/enemy/mshoot" + i + ".png");// ENEMY
																					// SHOOT

				esshoot[i] = Image.createImage("/enemy/sshoot" + i + ".png");// ENEMY
																					// SHOOT

			}

			for (int i = 0; i < elfire.length; i++) {
				elfire[i] = Image.createImage("/efire/lfire" + i + ".png");// ENEMY
																					// FIRE

				emfire[i] = Image.createImage("/efire/mfire" + i + ".png");// ENEMY
																					// FIRE

				esfire[i] = Image.createImage("/efire/sfire" + i + ".png");// ENEMY
																					// FIRE

			}

			for (int i = 0; i < man.length; i++) {
				man[i] = Image.createImage("/man/" + i + ".png");
			}

			for (int i = 0; i < manreload.length; i++) {
				manreload[i] = Image.createImage("/man/reload" + i
						+ ".png");
			}

			switch (levelgame) {
			case 1:
				levelstart=Image.createImage("/l1.png");
				thing = new Image[3];
				for (int i = 0; i < thing.length; i++) {
					thing[i] = Image.createImage("/lv1/" + i + ".png");
				}
				break;
			case 2:
				levelstart=Image.createImage("/l2.png");
				thing = new Image[3];
				for (int i = 0; i < thing.length; i++) {
					thing[i] = Image.createImage("/lv2/" + i + ".png");
				}
				break;
			case 3:
				levelstart=Image.createImage("/l3.png");
				thing = new Image[2];
				for (int i = 0; i < thing.length; i++) {
					thing[i] = Image.createImage("/lv3/" + i + ".png");
				}
				break;
			case 4:
				levelstart=Image.createImage("/l4.png");
				thing = new Image[1];
				for (int i = 0; i < thing.length; i++) {
					thing[i] = Image.createImage("/lv4/" + i + ".png");
				}
				break;
			case 5:
				levelstart=Image.createImage("/l5.png");
				thing = new Image[2];
				for (int i = 0; i < thing.length; i++) {
					thing[i] = Image.createImage("/lv5/" + i + ".png");
				}
				break;				
			}

		} catch (Exception e) {
			System.out.println("Error in image loading" + e);
		}
	}

	/**
	 * Resets the man, clock and counters, then rebuilds every per-enemy array at this level's
	 * size. Level table rows are copied element by element into fresh arrays. enemyx is left at 0
	 * because each enemy sets it when it first picks an action. It runs on the loading screen
	 * after imgload.
	 */
	public void playagain() {

		go = 1;
		gc = 1;
		firing = 0;
		reloadt = 0;
		bullets = 10;
		postdir = 0;
		tmpadd = 0;
		health = 100;
		time = 99;
		kills = 0;
		thingt = 0;	
		starttime=0;
		overtime=0;
		// enemy status
		switch (levelgame) {
		case 1:
			blindagex = 0;
			blindagey = 130;
			ht = new boolean[enemyylv1.length];
			enemyst = new int[enemyylv1.length];
			enemyx = new int[enemyylv1.length];
			enemyy = new int[enemyylv1.length];
			tpi = new int[enemyylv1.length];
			enemysize = new int[enemysizelv1.length];
			enemyt = new int[enemytlv1.length];
			shootd = new int[enemytlv1.length];
			tpst = new int[enemytlv1.length];
			// Rows are allocated to each table row's own length first, since rows differ in
			// length, then filled.
			enemysr = new int[enemysrlv1.length][];
			enemysst = new int[enemysstlv1.length][];
			thingx = new int[thingxlv1.length];
			thingy = new int[thingylv1.length];
			for (int i = 0; i < enemysr.length; i++) {
				enemysr[i] = new int[enemysrlv1[i].length];
			}
			for (int i = 0; i < enemysr.length; i++) {
				for (int j = 0; j < enemysr[i].length; j++) {
					enemysr[i][j] = enemysrlv1[i][j];
				}
			}

			for (int i = 0; i < enemysst.length; i++) {
				enemysst[i] = new int[enemysstlv1[i].length];
			}
			for (int i = 0; i < enemysst.length; i++) {
				for (int j = 0; j < enemysst[i].length; j++) {
					enemysst[i][j] = enemysstlv1[i][j];
				}
			}

			for (int i = 0; i < enemyst.length; i++) {
				enemyst[i] = 0;
				enemyy[i] = enemyylv1[i];
				enemysize[i] = enemysizelv1[i];
				// The remainder is taken before the multiply, so the first wait is 10 plus a
				// multiple of 5: with 7 enemies, 10, 15, up to 40 frames.
				enemyt[i] = 10 + Math.abs(mRandom.nextInt() % enemyst.length * 5);
			}

			for (int i = 0; i < thingx.length; i++) {
				thingx[i] = thingxlv1[i];
				thingy[i] = thingylv1[i];
			}
			break;
		case 2:
			blindagex = 0;
			blindagey = 135;
			ht = new boolean[enemyylv2.length];
			enemyst = new int[enemyylv2.length];
			enemyx = new int[enemyylv2.length];
			enemyy = new int[enemyylv2.length];
			tpi = new int[enemyylv2.length];
			enemysize = new int[enemysizelv2.length];
			enemyt = new int[enemytlv2.length];
			shootd = new int[enemytlv2.length];
			tpst = new int[enemytlv2.length];
			enemysr = new int[enemysrlv2.length][];
			enemysst = new int[enemysstlv2.length][];
			thingx = new int[thingxlv2.length];
			thingy = new int[thingylv2.length];
			for (int i = 0; i < enemysr.length; i++) {
				enemysr[i] = new int[enemysrlv2[i].length];
			}
			for (int i = 0; i < enemysr.length; i++) {
				for (int j = 0; j < enemysr[i].length; j++) {
					enemysr[i][j] = enemysrlv2[i][j];
				}
			}

			for (int i = 0; i < enemysst.length; i++) {
				enemysst[i] = new int[enemysstlv2[i].length];
			}
			for (int i = 0; i < enemysst.length; i++) {
				for (int j = 0; j < enemysst[i].length; j++) {
					enemysst[i][j] = enemysstlv2[i][j];
				}
			}

			for (int i = 0; i < enemyst.length; i++) {
				enemyst[i] = 0;
				enemyy[i] = enemyylv2[i];
				enemysize[i] = enemysizelv2[i];
				enemyt[i] = 10 + Math.abs(mRandom.nextInt() % enemyst.length * 5);
			}

			for (int i = 0; i < thingx.length; i++) {
				thingx[i] = thingxlv2[i];
				thingy[i] = thingylv2[i];
			}
			break;
		case 3:
			blindagex = 70;
			blindagey = 122;
			ht = new boolean[enemyylv3.length];
			enemyst = new int[enemyylv3.length];
			enemyx = new int[enemyylv3.length];
			enemyy = new int[enemyylv3.length];
			tpi = new int[enemyylv3.length];
			enemysize = new int[enemysizelv3.length];
			enemyt = new int[enemytlv3.length];
			shootd = new int[enemytlv3.length];
			tpst = new int[enemytlv3.length];
			enemysr = new int[enemysrlv3.length][];
			enemysst = new int[enemysstlv3.length][];
			thingx = new int[thingxlv3.length];
			thingy = new int[thingylv3.length];
			for (int i = 0; i < enemysr.length; i++) {
				enemysr[i] = new int[enemysrlv3[i].length];
			}
			for (int i = 0; i < enemysr.length; i++) {
				for (int j = 0; j < enemysr[i].length; j++) {
					enemysr[i][j] = enemysrlv3[i][j];
				}
			}

			for (int i = 0; i < enemysst.length; i++) {
				enemysst[i] = new int[enemysstlv3[i].length];
			}
			for (int i = 0; i < enemysst.length; i++) {
				for (int j = 0; j < enemysst[i].length; j++) {
					enemysst[i][j] = enemysstlv3[i][j];
				}
			}

			for (int i = 0; i < enemyst.length; i++) {
				enemyst[i] = 0;
				enemyy[i] = enemyylv3[i];
				enemysize[i] = enemysizelv3[i];
				enemyt[i] = 10 + Math.abs(mRandom.nextInt() % enemyst.length * 5);
			}

			for (int i = 0; i < thingx.length; i++) {
				thingx[i] = thingxlv3[i];
				thingy[i] = thingylv3[i];
			}
			break;
		case 4:
			blindagex = 0;
			blindagey = 125;
			ht = new boolean[enemyylv4.length];
			enemyst = new int[enemyylv4.length];
			enemyx = new int[enemyylv4.length];
			enemyy = new int[enemyylv4.length];
			tpi = new int[enemyylv4.length];
			enemysize = new int[enemysizelv4.length];
			enemyt = new int[enemytlv4.length];
			shootd = new int[enemytlv4.length];
			tpst = new int[enemytlv4.length];
			enemysr = new int[enemysrlv4.length][];
			enemysst = new int[enemysstlv4.length][];
			thingx = new int[thingxlv4.length];
			thingy = new int[thingylv4.length];
			for (int i = 0; i < enemysr.length; i++) {
				enemysr[i] = new int[enemysrlv4[i].length];
			}
			for (int i = 0; i < enemysr.length; i++) {
				for (int j = 0; j < enemysr[i].length; j++) {
					enemysr[i][j] = enemysrlv4[i][j];
				}
			}

			for (int i = 0; i < enemysst.length; i++) {
				enemysst[i] = new int[enemysstlv4[i].length];
			}
			for (int i = 0; i < enemysst.length; i++) {
				for (int j = 0; j < enemysst[i].length; j++) {
					enemysst[i][j] = enemysstlv4[i][j];
				}
			}

			for (int i = 0; i < enemyst.length; i++) {
				enemyst[i] = 0;
				enemyy[i] = enemyylv4[i];
				enemysize[i] = enemysizelv4[i];
				enemyt[i] = 10 + Math.abs(mRandom.nextInt() % enemyst.length * 5);
			}

			for (int i = 0; i < thingx.length; i++) {
				thingx[i] = thingxlv4[i];
				thingy[i] = thingylv4[i];
			}
			break;
		case 5:
			blindagex = 0;
			blindagey = 125;
			// Level 5 is built from the lv6 tables, with ten enemies.
			ht = new boolean[enemyylv6.length];
			enemyst = new int[enemyylv6.length];
			enemyx = new int[enemyylv6.length];
			enemyy = new int[enemyylv6.length];
			tpi = new int[enemyylv6.length];
			enemysize = new int[enemysizelv6.length];
			enemyt = new int[enemytlv6.length];
			shootd = new int[enemytlv6.length];
			tpst = new int[enemytlv6.length];
			enemysr = new int[enemysrlv6.length][];
			enemysst = new int[enemysstlv6.length][];
			thingx = new int[thingxlv6.length];
			thingy = new int[thingylv6.length];
			for (int i = 0; i < enemysr.length; i++) {
				enemysr[i] = new int[enemysrlv6[i].length];
			}
			for (int i = 0; i < enemysr.length; i++) {
				for (int j = 0; j < enemysr[i].length; j++) {
					enemysr[i][j] = enemysrlv6[i][j];
				}
			}

			for (int i = 0; i < enemysst.length; i++) {
				enemysst[i] = new int[enemysstlv6[i].length];
			}
			for (int i = 0; i < enemysst.length; i++) {
				for (int j = 0; j < enemysst[i].length; j++) {
					enemysst[i][j] = enemysstlv6[i][j];
				}
			}

			for (int i = 0; i < enemyst.length; i++) {
				enemyst[i] = 0;
				enemyy[i] = enemyylv6[i];
				enemysize[i] = enemysizelv6[i];
				enemyt[i] = 10 + Math.abs(mRandom.nextInt() % enemyst.length * 5);
			}

			for (int i = 0; i < thingx.length; i++) {
				thingx[i] = thingxlv6[i];
				thingy[i] = thingylv6[i];
			}
			break;
		}

		// crosshair start position
		postx = w / 2;
		// Halfway down to the cover's top, so the crosshair starts inside the reachable area.
		posty = blindagey / 2;
	}

	/**
	 * Draws exactly ln digits from right to left, taking n % 10 each step, so higher digits are
	 * dropped and short numbers get leading zeros. Example: n 7, ln 2, x 7, sp 10 draws 7 at x 17
	 * and 0 at x 7.
	 */
	static void drawNum(Graphics g, Image img[], int x, int y, int anchor, int sp,
			int n, int ln) {
		int num = 0;
		for (int i = 0; i < ln; i++) {
			num = n % 10;
			g.drawImage(img[num], x + (ln - i - 1) * sp, y, anchor);
			n = n / 10;
		}
	}

	/**
	 * Requests a repaint of the 320x320 area, which runs one frame of paint.
	 */
	public void scroll() {
		repaint(0, 0, 320, 320);
	}
}
