/*
 * Writes one known 400-character line into every raw file of every dataset, runs RawToArff once
 * and checks single feature counts by attribute name. row pairs each @attribute name with the
 * value at the same position in one data row, so the tests can compare Transform's Dataset B row
 * with Derive's rows at chosen shifts in Datasets C and D.
 */
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Transform's and Derive's counts for one known line: all C but for "AN" at 200, "GTTTTTG" at
 * 220 and "AAAAA" at 240, all inside the up window 190..304 and outside the close (265..314) and
 * down (250..329) windows.
 */
public class WindowCountTest {

    @BeforeClass
    public static void convertKnownLine() throws Exception {
        char[] line = new char[400];
        Arrays.fill(line, 'C');
        "AN".getChars(0, 2, line, 200);
        "GTTTTTG".getChars(0, 7, line, 220);
        "AAAAA".getChars(0, 5, line, 240);
        TestData.clean();
        for (String dataset : new String[] { "B", "C", "D", "E" }) {
            for (String name : TestData.NAMES) {
                TestData.write("../Datasets/Dataset " + dataset + "/Raw/" + name + ".txt", List.of(new String(line)));
            }
        }
        new RawToArff().run();
    }

    /** The row's values by attribute name. */
    private static Map<String, String> row(String arffPath, int index) throws Exception {
        List<String> names = new ArrayList<>();
        for (String line : TestData.lines(arffPath)) {
            if (line.startsWith("@attribute ")) {
                // The attribute name is the second space-separated word of its line.
                names.add(line.split(" ")[1]);
            }
        }
        String[] values = TestData.dataRows(arffPath).get(index).split(",");
        Map<String, String> row = new HashMap<>();
        for (int i = 0; i < values.length; i++) {
            row.put(names.get(i), values[i]);
        }
        return row;
    }

    @Test
    public void transformCountsTheKnownWindows() throws Exception {
        Map<String, String> row = row("../Datasets/Dataset B/EST_Supported.arff", 0);
        // The 115-character up window holds 6 A, 5 T, 2 G and one N, which leaves 101 C; AAAAA
        // gives 4 AA and 3 AAA, and CA and CCA come from the C before 200 and the C before 240.
        // LOSE_C, LOSE_CC and LOSE_CCC are 50, 49 and 48 overlapping runs in 50 C, and DOWN_C
        // fills the 80-character down window.
        String[][] expected = {
            // An A before the N is no pair, so G stays at 2.
            { "UP_A", "6" }, { "UP_C", "101" }, { "UP_T", "5" }, { "UP_G", "2" },
            { "UP_AA", "4" }, { "UP_TT", "4" }, { "UP_GT", "1" }, { "UP_TG", "1" }, { "UP_CA", "2" }, { "UP_AC", "1" },
            { "UP_TTT", "3" }, { "UP_GTT", "1" }, { "UP_CCA", "2" }, { "UP_AAA", "3" },
            { "UP_4U/1N", "7" }, { "UP_G/U*7", "1" }, { "UP_4A/1N", "7" },
            { "LOSE_C", "50" }, { "LOSE_CC", "49" }, { "LOSE_CCC", "48" }, { "LOSE_A", "0" },
            { "DOWN_C", "80" }, { "DOWN_4A/1N", "0" }, { "Class", "pos" } };
        for (String[] cell : expected) {
            assertEquals(cell[0], cell[1], row.get(cell[0]));
        }
    }

    @Test
    public void deriveAtShiftZeroMatchesTransform() throws Exception {
        Map<String, String> transform = row("../Datasets/Dataset B/EST_Supported.arff", 0);
        // The class is dropped because the labels differ: Transform's row is pos, while Derive's
        // Dataset D row is neg.
        transform.remove("Class");
        // Shift 0 is row 70 of -70..70 and row 190 of -190..70.
        Map<String, String> est = row("../Datasets/Dataset D/EST_Supported.arff", 70);
        Map<String, String> coding = row("../Datasets/Dataset C/Coding.arff", 190);
        assertEquals("neg", est.remove("Class"));
        coding.remove("Class");
        assertEquals(transform, est);
        assertEquals(transform, coding);
    }

    @Test
    public void deriveShiftsEveryWindow() throws Exception {
        // Shift -70: the up window is 120..234, so the A run at 240 is out of it.
        Map<String, String> first = row("../Datasets/Dataset D/EST_Supported.arff", 0);
        // Only the A of "AN" at 200 is left, while the G...G run at 220 is still inside.
        assertEquals("1", first.get("UP_A"));
        assertEquals("0", first.get("UP_4A/1N"));
        assertEquals("1", first.get("UP_G/U*7"));
        // Shift 70: the up window is 260..374 and the close window 335..384, all C.
        Map<String, String> last = row("../Datasets/Dataset D/EST_Supported.arff", 140);
        // All 115 characters of the up window are C.
        assertEquals("115", last.get("UP_C"));
        assertEquals("50", last.get("LOSE_C"));
        // Shift -190: the down window is 60..139, all C. Shift -50: it is 200..279 and holds all
        // 14 other characters.
        assertEquals("80", row("../Datasets/Dataset D/Intronic.arff", 0).get("DOWN_C"));
        // Row 140 of -190..70 is shift -50, and 80 - 14 = 66.
        assertEquals("66", row("../Datasets/Dataset D/Intronic.arff", 140).get("DOWN_C"));
    }
}
