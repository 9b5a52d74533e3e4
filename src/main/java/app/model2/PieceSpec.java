package app.model2;

/**
 * Holds a piece's size, index and label, all set by the constructor and publicly changeable.
 */
public class PieceSpec {
    public int size;
    public int index;
    public String label;

    public PieceSpec(int size, int index, String label) {
        this.size = size;
        this.index = index;
        this.label = label;
    }
}
