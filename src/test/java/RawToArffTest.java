/*
 * Runs RawToArff on the seeded raw inputs and checks the shape of every ARFF file it writes: row
 * counts, 262 comma-separated values per row and the class label.
 */
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 2: RawToArff writes the Dataset B and E feature files and Derive's shifted windows. */
public class RawToArffTest {

    @Test
    public void writesOneRowPerLineAndOnePerShift() throws Exception {
        TestData.writeRawInputs();
        new RawToArff().run();
        for (String dataset : new String[] { "B", "E" }) {
            String folder = "../Datasets/Dataset " + dataset + "/";
            for (int f = 0; f < 4; f++) {
                List<String> rows = TestData.dataRows(folder + TestData.NAMES[f] + ".arff");
                // Dataset B and E files hold eight raw lines each, one row per line.
                assertEquals(8, rows.size());
                for (String row : rows) {
                    String[] values = row.split(",");
                    assertEquals(262, values.length);
                    // Index 261 is the class: pos only for EST_Supported, the first name.
                    assertEquals(f == 0 ? "pos" : "neg", values[261]);
                }
            }
            // The combined file has one header and all four files' rows.
            List<String> combined = TestData.lines(folder + "Dataset_" + dataset + ".arff");
            assertEquals(1, combined.stream().filter(l -> l.equals("@data")).count());
            assertEquals(262, combined.stream().filter(l -> l.startsWith("@attribute")).count());
            // Four files of eight rows each.
            assertEquals(32, TestData.dataRows(folder + "Dataset_" + dataset + ".arff").size());
        }
        for (String dataset : new String[] { "C", "D" }) {
            for (int f = 0; f < 4; f++) {
                List<String> rows = TestData.dataRows("../Datasets/Dataset " + dataset + "/" + TestData.NAMES[f] + ".arff");
                // Three raw lines, each giving one row per shift: 141 for EST_Supported, 261 for
                // the others.
                assertEquals(3 * (f == 0 ? 141 : 261), rows.size());
                assertEquals(262, rows.get(0).split(",").length);
            }
        }
    }
}
