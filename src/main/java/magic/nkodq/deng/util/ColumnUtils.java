/*
 * Picks the column with the lowest height from a list of index and height pairs.
 */
package magic.nkodq.deng.util;

import java.util.List;

public class ColumnUtils {

    public static Column findShortest(List<Column> columns) {
        Column shortest = columns.get(0);
        for (int i = 0; i < columns.size(); i++) {
            // Using <= sends ties to the later column, so heights 5, 3, 3 return the third. An
            // empty list throws on get(0).
            if (columns.get(i).height <= shortest.height) {
                shortest = columns.get(i);
            }
        }
        return shortest;
    }

    public static class Column {

        public int columnIndex;
        public int height;

        public Column(int columnIndex, int height) {
            this.columnIndex = columnIndex;
            this.height = height;
        }
    }
}
