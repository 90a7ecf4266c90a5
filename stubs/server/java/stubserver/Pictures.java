/*
 * Part of the stand-in for the app's backend server (see BackendServer): the pictures it serves,
 * drawn as PNG (adverts at the size asked for, notice pages from their text).
 */
package stubserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

final class Pictures {
	static { System.setProperty("java.awt.headless", "true"); }

	/** An advert banner: its colour, its title centred and its description under it. */
	static byte[] advert(String title, String desc, String color, int w, int h) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = start(img, Color.decode(color));
		g.setColor(Color.WHITE);
		g.setFont(font(title, Font.BOLD, Math.max(8, Math.min(h / 5, w / Math.max(4, title.length() + 2)))));
		FontMetrics fm = g.getFontMetrics();
		g.drawString(title, (w - fm.stringWidth(title)) / 2, h / 2);
		g.setFont(font(desc, Font.PLAIN, Math.max(6, g.getFont().getSize() / 2)));
		List<String> lines = wrap(desc, g.getFontMetrics(), w - 20);
		for (int i = 0; i < lines.size(); i++)
			g.drawString(lines.get(i), (w - g.getFontMetrics().stringWidth(lines.get(i))) / 2,
					h / 2 + (i + 1) * g.getFontMetrics().getHeight() + 4);
		return png(img, g);
	}

	/** A notice page: the title, then the text ("<br/>" starts a new line) wrapped to the width. */
	static byte[] page(String title, String text, int w) {
		Font tf = font(title, Font.BOLD, 30), bf = font(text, Font.PLAIN, 22);
		Graphics2D probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
		FontMetrics bm = probe.getFontMetrics(bf);
		List<String> lines = new ArrayList<>();
		for (String para : text.split("<br/>|\n")) lines.addAll(wrap(para, bm, w - 48));
		probe.dispose();
		int lh = bm.getHeight() + 8, h = 100 + lines.size() * lh + 24;
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = start(img, Color.WHITE);
		g.setColor(new Color(0x1565C0));
		g.fillRect(0, 0, w, 6);
		g.setFont(tf);
		g.drawString(title, (w - g.getFontMetrics().stringWidth(title)) / 2, 60);
		g.setColor(Color.DARK_GRAY);
		g.setFont(bf);
		for (int i = 0; i < lines.size(); i++) g.drawString(lines.get(i), 24, 100 + (i + 1) * lh - 8);
		return png(img, g);
	}

	private static Graphics2D start(BufferedImage img, Color bg) {
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setColor(bg);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		return g;
	}

	/** A font that can show the text (a CJK one when installed), else the plain sans serif. */
	private static Font font(String text, int style, int size) {
		for (String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
			Font f = new Font(family, style, size);
			if (f.canDisplayUpTo(text) < 0) return f;
		}
		return new Font(Font.SANS_SERIF, style, size);
	}

	/** Breaks a line by characters (Chinese text has no spaces) to fit the width. */
	private static List<String> wrap(String text, FontMetrics fm, int width) {
		List<String> out = new ArrayList<>();
		StringBuilder line = new StringBuilder();
		for (char ch : text.toCharArray()) {
			if (line.length() > 0 && fm.stringWidth(line.toString() + ch) > width) {
				out.add(line.toString());
				line.setLength(0);
			}
			line.append(ch);
		}
		out.add(line.toString());
		return out;
	}

	private static byte[] png(BufferedImage img, Graphics2D g) {
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}
