package unnamed;

import java.awt.Color;

/**
 * The rating of one node under a colorization filter: its colour and score. Unrated nodes have no
 * colour and the score -1. Ratings sort by score, the lowest first.
 */
public final class ColorRating implements Comparable<ColorRating> {

    final String name;
    private final Color color;
    private final double score;

    public ColorRating(String name, Color color, double score) {
        this.name = name;
        this.color = color;
        this.score = score;
    }

    public static ColorRating unrated(String name) {
        return new ColorRating(name, null, -1);
    }

    public Color getColor() {
        return color;
    }

    public double getScore() {
        return score;
    }

    public double getValue() {
        return score;
    }

    public int compareScore(ColorRating other) {
        return Double.compare(score, other.score);
    }

    @Override
    public int compareTo(ColorRating other) {
        return compareScore(other);
    }

    @Override
    public String toString() {
        return name + ": " + score;
    }
}
