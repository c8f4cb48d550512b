/*
 * Plain mutable range that BlockView and RulerUtil read for taken and selected cells; a new or
 * cleared Block contains nothing because its start is -1.
 */
package cn.priridex.bvnext.module.view.ruler;

/**
 * A range of ruler cells, both ends included; -1 marks an end that is not set.
 */
public class Block {
    private int startIndex = -1;
    private int endIndex = -1;

    public Block() {
    }

    public Block(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    /** Back to no range. */
    public void cleanValue() {
        startIndex = -1;
        endIndex = -1;
    }

    /** True when the cell lies in the range. */
    public boolean contains(int index) {
        // An unset end counts as a single-cell range: with start 5 and end -1, contains(5) is true
        // and contains(6) is false. A start above the end contains no cell.
        return startIndex != -1 && index >= startIndex && index <= (endIndex == -1 ? startIndex : endIndex);
    }
}
