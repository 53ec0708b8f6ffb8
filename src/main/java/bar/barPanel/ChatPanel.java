/*
 * Draws a grouped bar chart straight from string data. Render places the panel in its parent, and
 * each repaint works out the value range, margins, legend, grid, bars and labels again from the
 * current size. Values are parsed on every read, so missing, null or non-numeric text counts as 0.
 * Both max and min start at 0, so the vertical range includes zero, and bars grow up or down from
 * the zero line.
 */
package bar.barPanel;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * A grouped bar chart drawn with Java2D, filling its parent panel. categories[0] names the x axis
 * (e.g. "MONTH"), categories[1..] name the series; x holds the group labels (e.g. "Apr 2024") and
 * each series one value per label, as number text ("1234").
 */
public class ChatPanel extends JPanel {

    /**
     * Series colours are used in turn and wrap after six, so series 6 takes the first colour
     * again.
     */
    private static final Color[] COLORS = {
        new Color(0, 102, 102), new Color(230, 126, 34), new Color(52, 101, 164),
        new Color(192, 57, 43), new Color(39, 174, 96), new Color(142, 68, 173)
    };

    private final JPanel parent;
    private final String[] categories;
    private final List<String> x;
    private final ArrayList<List<String>> series;
    private boolean showValues;

    public ChatPanel(JPanel parent, String[] categories, List<String> x, ArrayList<List<String>> series) {
        this.parent = parent;
        this.categories = categories;
        this.x = x;
        this.series = series;
        setBackground(Color.WHITE);
    }

    /** Puts the chart into the parent panel, replacing what it held; showValues writes each value above its bar. */
    public void Render(boolean showValues) {
        this.showValues = showValues;
        parent.removeAll();
        parent.setLayout(new BorderLayout());
        parent.add(this, BorderLayout.CENTER);
        parent.revalidate();
        parent.repaint();
    }

    /**
     * An index past the end of a series, a null entry or text that fails to parse all give 0, so
     * short or untidy series still draw.
     */
    private double value(int s, int i) {
        List<String> values = series.get(s);
        if (i >= values.size() || values.get(i) == null) {
            return 0;
        }
        try {
            return Double.parseDouble(values.get(i).trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** 1, 2 or 5 times a power of ten, at least max / 5, so five grid steps reach max. */
    private static double step(double max) {
        // Example: max 1234 gives raw 246.8 and power 100. Candidates 100 and 200 fall short, so
        // 500 is returned. The caller passes at least 1, which keeps log10 defined.
        double raw = max / 5;
        double power = Math.pow(10, Math.floor(Math.log10(raw)));
        for (double m : new double[]{1, 2, 5, 10}) {
            if (m * power >= raw) {
                return m * power;
            }
        }
        return 10 * power;
    }

    @Override
    protected void paintComponent(Graphics g0) {
        super.paintComponent(g0);
        // Painting uses a copy of the Graphics, so the hints, font and stroke set here don't reach
        // other painting; the copy is disposed on both exits.
        Graphics2D g = (Graphics2D) g0.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font("SansSerif", Font.PLAIN, 11));
        FontMetrics fm = g.getFontMetrics();

        int groups = x.size();
        int count = series.size();
        double max = 0;
        double min = 0;
        for (int s = 0; s < count; s++) {
            for (int i = 0; i < groups; i++) {
                max = Math.max(max, value(s, i));
                min = Math.min(min, value(s, i));
            }
        }
        // The range is at least 1, so step gets a positive argument. With every value 0, step(1)
        // gives 0.2, top and bottom are both 0, and top is then lifted to 0.2. With values up to
        // 1234 and none below 0, the step is 500, top is 1500 and bottom is 0.
        double step = step(Math.max(max - min, 1));
        double top = Math.ceil(max / step) * step;
        double bottom = Math.floor(min / step) * step;
        if (top == bottom) {
            top = bottom + step;
        }

        // The left margin fits the wider of the top and bottom labels plus 20 pixels. head leaves
        // room for the legend, and foot leaves room for two lines of group labels and the axis
        // name.
        int left = fm.stringWidth(String.format("%,.0f", Math.max(Math.abs(top), Math.abs(bottom)))) + 20;
        int right = 20;
        int head = fm.getHeight() * 2 + 10;
        int foot = fm.getHeight() * 3 + 10;
        int w = getWidth() - left - right;
        int h = getHeight() - head - foot;
        // When the panel is too small for the plot area, only the background is painted.
        if (w <= 0 || h <= 0) {
            g.dispose();
            return;
        }

        // legend
        int lx = left;
        for (int s = 0; s < count; s++) {
            // Series s is named by categories[s + 1]. A series without a name still gets its
            // colour swatch, with empty text.
            String name = s + 1 < categories.length ? categories[s + 1] : "";
            g.setColor(COLORS[s % COLORS.length]);
            g.fillRect(lx, 10, 12, 12);
            g.setColor(Color.DARK_GRAY);
            g.drawString(name, lx + 16, 10 + fm.getAscent() - 1);
            lx += 16 + fm.stringWidth(name) + 20;
        }

        // grid and value axis
        double scale = h / (top - bottom);
        // zeroY is where value 0 falls. With top 1500, bottom 0 and h 300, scale is 0.2 and zeroY
        // is head + 300.
        int zeroY = head + (int) Math.round(top * scale);
        // The extra half step keeps the top grid line even when repeated v += step drifts slightly
        // past top.
        for (double v = bottom; v <= top + step / 2; v += step) {
            int y = head + (int) Math.round((top - v) * scale);
            g.setColor(new Color(225, 225, 225));
            g.drawLine(left, y, left + w, y);
            g.setColor(Color.DARK_GRAY);
            String label = String.format("%,.0f", v);
            g.drawString(label, left - 6 - fm.stringWidth(label), y + fm.getAscent() / 2 - 1);
        }

        // bars
        if (groups > 0 && count > 0) {
            // Each group gets an equal share of the width. The outer 10% on each side is padding,
            // and the middle 80% is split among the series.
            double groupWidth = (double) w / groups;
            double barWidth = groupWidth * 0.8 / count;
            for (int i = 0; i < groups; i++) {
                double gx = left + i * groupWidth + groupWidth * 0.1;
                for (int s = 0; s < count; s++) {
                    double v = value(s, i);
                    int bx = (int) Math.round(gx + s * barWidth);
                    // Each bar is one pixel narrower than its slot but at least 1 pixel wide,
                    // which leaves a gap between neighbouring bars.
                    int bw = Math.max(1, (int) Math.round(barWidth) - 1);
                    int vy = head + (int) Math.round((top - v) * scale);
                    // Bars run between the zero line and the value. For a negative value vy lies
                    // below zeroY, so the bar hangs downward from the zero line.
                    int y = Math.min(vy, zeroY);
                    int bh = Math.abs(zeroY - vy);
                    g.setColor(COLORS[s % COLORS.length]);
                    g.fillRect(bx, y, bw, bh);
                    if (showValues) {
                        String label = String.format("%,.0f", v);
                        g.setColor(Color.DARK_GRAY);
                        g.drawString(label, bx + (bw - fm.stringWidth(label)) / 2, y - 2);
                    }
                }
                // group label, split at the first space ("Apr 2024" on two lines)
                String label = x.get(i);
                int cx = (int) Math.round(left + i * groupWidth + groupWidth / 2);
                int sp = label.indexOf(' ');
                String first = sp < 0 ? label : label.substring(0, sp);
                String second = sp < 0 ? "" : label.substring(sp + 1);
                g.setColor(Color.DARK_GRAY);
                g.drawString(first, cx - fm.stringWidth(first) / 2, head + h + fm.getAscent() + 4);
                g.drawString(second, cx - fm.stringWidth(second) / 2, head + h + fm.getHeight() + fm.getAscent() + 4);
            }
        }

        // axes and axis name
        g.setColor(Color.GRAY);
        g.setStroke(new BasicStroke(1f));
        g.drawLine(left, head, left, head + h);
        // The horizontal axis is drawn at zeroY, not at the bottom, so it stays at value 0 when
        // there are negative bars.
        g.drawLine(left, zeroY, left + w, zeroY);
        String axis = categories.length > 0 ? categories[0] : "";
        g.setColor(Color.DARK_GRAY);
        g.drawString(axis, left + (w - fm.stringWidth(axis)) / 2, head + h + fm.getHeight() * 2 + fm.getAscent() + 6);

        g.dispose();
    }

}
