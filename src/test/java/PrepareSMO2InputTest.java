/*
 * Feeds PrepareSMO2Input score lines whose value at index i is i, so every ARFF row it writes
 * shows directly which scores it took. prepare writes every stage-1 score file for Datasets C and
 * D once and runs the preparation; both tests then read the Dataset C training file and the
 * Dataset D test files it produced.
 */
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * PrepareSMO2Input's 81-score windows, on score files whose every score is its own index, after a
 * first line of the wrong length that gives no row.
 */
public class PrepareSMO2InputTest {

    private static String scores(int count) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            values.add(i + ".0");
        }
        return String.join(",", values);
    }

    /** The row that holds indices first..first+80, then the class. */
    private static String window(int first, String label) {
        StringBuilder row = new StringBuilder();
        for (int i = first; i <= first + 80; i++) {
            row.append(i).append(".0,");
        }
        return row.append(label).toString();
    }

    @BeforeClass
    public static void prepare() throws Exception {
        TestData.clean();
        // The ARFF files land in these folders, which clean has just removed.
        new File("../Datasets/Dataset C").mkdirs();
        new File("../Datasets/Dataset D").mkdirs();
        for (String dataset : new String[] { "C", "D" }) {
            for (int f = 0; f < 4; f++) {
                // 141 scores for the positive file and 261 for the negative ones, written twice
                // after the two-score line.
                String line = scores(f == 0 ? 141 : 261);
                TestData.write("../SMO 1 Output/Dataset " + dataset + "/" + TestData.NAMES[f] + "(SMO_1_Score).txt", List.of("1.0,2.0", line, line));
            }
        }
        new PrepareSMO2Input().run();
    }

    @Test
    public void trainingTakesTheCentreOfPositiveAndFiveWindowsOfNegativeLines() throws Exception {
        List<String> lines = TestData.lines("../Datasets/Dataset C/Dataset_C.arff");
        assertEquals(82, lines.stream().filter(l -> l.startsWith("@attribute")).count());
        List<String> rows = TestData.dataRows("../Datasets/Dataset C/Dataset_C.arff");
        // Two positive rows, then five windows for each of the two lines of the three negative
        // files.
        assertEquals(2 + 3 * 2 * 5, rows.size());
        // Positions -40..40 around the centre, index 70 of 141.
        assertEquals(window(30, "pos"), rows.get(0));
        assertEquals(window(30, "pos"), rows.get(1));
        // Centres 40, 80, 120, 160 and 200 of 261.
        for (int m = 0; m < 5; m++) {
            assertEquals(window(40 * m, "neg"), rows.get(2 + m));
        }
    }

    @Test
    public void testDataSlidesTheWindowOneScoreAtATime() throws Exception {
        List<String> pos = TestData.dataRows("../Datasets/Dataset D/SMO_1_Score_EST_Supported.arff");
        // 141 - 81 + 1 = 61 windows per line; row 61 starts the second line at index 0 again.
        assertEquals(2 * 61, pos.size());
        assertEquals(window(0, "pos"), pos.get(0));
        assertEquals(window(60, "pos"), pos.get(60));
        assertEquals(window(0, "pos"), pos.get(61));
        List<String> neg = TestData.dataRows("../Datasets/Dataset D/SMO_1_Score_Coding.arff");
        // 261 scores give 181 windows, the last covering indices 180..260.
        assertEquals(2 * 181, neg.size());
        assertEquals(window(0, "neg"), neg.get(0));
        assertEquals(window(180, "neg"), neg.get(180));
    }
}
