package project;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// text in the small system font, in one of two colours
class FontClass {

	int[] colors = { 0x000000, 0xFFFFFF };
	int color;
	Font font;

	public FontClass(Font font) {
		this.font = font;
	}

	public void setColor(int i) {
		color = colors[i];
	}

	public void drawString(Graphics g, String s, int x, int y, int anchor) {
		g.setFont(font);
		g.setColor(color);
		g.drawString(s, x, y, anchor);
	}
}
