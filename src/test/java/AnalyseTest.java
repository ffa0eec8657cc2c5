/*
 * Writes hand-built score files for one stage, runs that stage's Analyse class and checks its
 * sensitivity and specificity reports against rates worked out from those scores. writeScores must
 * run before the Analyse run and check after it. The three tests differ only in stage, line
 * lengths, count label and whether a score equal to the threshold counts as a true negative.
 */
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The Analyse classes' counts on hand-written score files. Each stage's class runs once, since
 * their counters are static.
 */
public class AnalyseTest {

    /**
     * Builds count comma-separated copies of value, then for each (index, digit) pair in high puts
     * "0." plus the digit at that index; line(141, 0.0, 70, 9, 71, 9) gives 0.0 everywhere but 0.9
     * at 70 and 71.
     */
    private static String line(int count, double value, int... high) {
        String[] scores = new String[count];
        Arrays.fill(scores, "" + value);
        for (int i = 0; i < high.length; i += 2) {
            scores[high[i]] = "0." + high[i + 1];
        }
        return String.join(",", scores);
    }

    /**
     * Positive lines: one scoring 0.9 at positions 0 and +1, one scoring 0.6 at +20, and one with
     * the wrong number of scores, which is skipped and not counted. Negative Intronic lines: all
     * 0.2 but one 0.5, all 0.8, and one too short; Coding and 5UTR: all 0.9.
     */
    private static void writeScores(String stage, int snCount, int spCount) throws Exception {
        TestData.clean();
        String folder = "../SMO " + stage + " Output/Dataset D/";
        // Position 0 is the middle score: 70 of 141 for SMO 1 and A, 30 of 61 for SMO 2.
        int centre = snCount / 2;
        TestData.write(folder + "EST_Supported(SMO_" + stage + "_Score).txt",
                List.of(line(snCount, 0.0, centre, 9, centre + 1, 9), line(snCount, 0.0, centre + 20, 6), line(10, 0.99)));
        TestData.write(folder + "Intronic(SMO_" + stage + "_Score).txt",
                List.of(line(spCount, 0.2, 5, 5), line(spCount, 0.8), line(5, 0.0)));
        TestData.write(folder + "Coding(SMO_" + stage + "_Score).txt", List.of(line(spCount, 0.9)));
        TestData.write(folder + "5UTR(SMO_" + stage + "_Score).txt", List.of(line(spCount, 0.9)));
    }

    /** Reads the reports and checks them against writeScores' lines. */
    private static void check(String stage, String countLabel, int spCount, boolean equalIsNegative) throws Exception {
        String folder = "../SMO " + stage + " Output/Dataset D/Analyse/";
        List<String[]> sn = TestData.assertReport(folder + "EST_Supported(SMO_" + stage + "_Score_SN).txt", countLabel, 2, 5);
        // Threshold 0.5: the first line counts once in every window, the second only in ±30.
        assertRow(sn.get(10), 1 / 2.0, 1 / 2.0, 1 / 2.0, 1);
        // Threshold 0.6: the second line scores exactly 0.6, which is no hit.
        assertRow(sn.get(12), 1 / 2.0, 1 / 2.0, 1 / 2.0, 1 / 2.0);
        // Threshold 0.9: the first line's scores only equal it, so no window has a hit.
        assertRow(sn.get(18), 0, 0, 0, 0);
        List<String[]> intronic = TestData.assertReport(folder + "Intronic(SMO_" + stage + "_Score_SP).txt", countLabel, 2, 2);
        // Threshold 0.5, true negatives over both kept lines' scores: 260 of 522 for SMO 1 and A,
        // where the single 0.5 is not counted, and 181 of 362 for SMO 2, where it is.
        assertRow(intronic.get(10), (spCount - 1 + (equalIsNegative ? 1 : 0)) / (2.0 * spCount));
        // Threshold 0.55: every score of the first line is below it and none of the all-0.8 line,
        // so 261 of 522.
        assertRow(intronic.get(11), 0.5);
        // TN starts again at 0 for each negative file.
        for (String name : new String[] { "Coding", "5UTR" }) {
            List<String[]> sp = TestData.assertReport(folder + name + "(SMO_" + stage + "_Score_SP).txt", countLabel, 1, 2);
            assertRow(sp.get(10), 0);
            // Row 19 is threshold 0.95, above every 0.9 score.
            assertRow(sp.get(19), 1);
        }
    }

    /**
     * Column 0 holds the threshold and serves as the failure message; expected[i] is compared with
     * column i + 1 within 1e-9.
     */
    private static void assertRow(String[] row, double... expected) {
        for (int i = 0; i < expected.length; i++) {
            assertEquals(row[0], expected[i], Double.parseDouble(row[i + 1]), 1e-9);
        }
    }

    @Test
    public void smo1CountsHitsAndTrueNegatives() throws Exception {
        writeScores("1", 141, 261);
        new AnalyseSMO1().run();
        check("1", "Line Count: ", 261, false);
    }

    @Test
    public void smo2CountsAScoreEqualToTheThresholdAsNegative() throws Exception {
        writeScores("2", 61, 181);
        new AnalyseSMO2().run();
        check("2", "Count: ", 181, true);
    }

    @Test
    public void smoACountsHitsAndTrueNegatives() throws Exception {
        writeScores("A", 141, 261);
        new AnalyseSMOA().run();
        check("A", "Line Count: ", 261, false);
    }
}
