/*
 * Shared helpers for the pipeline tests: clean and writeRawInputs lay out fresh inputs, write and
 * lines do UTF-8 file input and output, and the assert methods check the score files, ARFF data
 * rows and Analyse reports that the stages produce. NAMES gives the file order every test uses,
 * with the positive file first. All tests share the same folders relative to the working
 * directory, and each test that calls clean replaces whatever an earlier one left.
 */
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;

/**
 * Test input and file reading. Tests run in target/work, so ../Datasets and the ../SMO ... Output
 * folders are inside target/.
 */
class TestData {

    /**
     * Index 0 is the positive file; tests use f == 0 to choose pos and the shorter line lengths.
     */
    static final String[] NAMES = { "EST_Supported", "Intronic", "Coding", "5UTR" };

    /** Removes the earlier pipeline's inputs and outputs. */
    static void clean() throws IOException {
        for (String dir : new String[] { "../Datasets", "../SMO 1 Output", "../SMO 2 Output", "../SMO A Output" }) {
            delete(new File(dir));
        }
    }

    /**
     * Seeded random A/C/G/T lines for every raw file: 330 characters in Dataset B and E, 400 in C
     * and D. EST_Supported lines carry a T/G-rich motif over positions 190..330, where the windows
     * sit at shift 0.
     */
    static void writeRawInputs() throws IOException {
        clean();
        // A fixed seed writes the same lines on every run, so the stages see the same motif each
        // time.
        Random random = new Random(7);
        for (String dataset : new String[] { "B", "C", "D", "E" }) {
            int length = dataset.equals("B") || dataset.equals("E") ? 330 : 400;
            int lines = dataset.equals("B") || dataset.equals("E") ? 8 : 3;
            for (int f = 0; f < 4; f++) {
                List<String> rows = new ArrayList<>();
                for (int l = 0; l < lines; l++) {
                    StringBuilder line = new StringBuilder();
                    for (int i = 0; i < length; i++) {
                        // In Datasets C and D the motif stops at 330, leaving 70 random characters
                        // at the end.
                        boolean motif = f == 0 && i >= 190 && i < 330;
                        line.append(motif ? "TTGTT".charAt(random.nextInt(5)) : "ACGT".charAt(random.nextInt(4)));
                    }
                    rows.add(line.toString());
                }
                write("../Datasets/Dataset " + dataset + "/Raw/" + NAMES[f] + ".txt", rows);
            }
        }
    }

    static void write(String path, List<String> lines) throws IOException {
        File file = new File(path);
        // Missing parent folders are created; Files.write with no options replaces an existing
        // file.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
    }

    static List<String> lines(String path) throws IOException {
        return Files.readAllLines(new File(path).toPath(), StandardCharsets.UTF_8);
    }

    /** The non-empty lines after an ARFF file's @data line. */
    static List<String> dataRows(String arffPath) throws IOException {
        List<String> rows = new ArrayList<>();
        boolean data = false;
        for (String line : lines(arffPath)) {
            if (data && !line.isEmpty()) {
                rows.add(line);
            }
            // Set after the check, so the @data line itself is never a row.
            data |= line.equals("@data");
        }
        return rows;
    }

    /** Checks a score file: one line per raw line, each with perLine comma-separated scores. */
    static void assertScores(String path, int rawLines, int perLine) throws IOException {
        List<String> lines = lines(path);
        assertEquals(path, rawLines, lines.size());
        for (String line : lines) {
            assertEquals(path, perLine, line.split(",").length);
        }
    }

    /** Checks an Analyse report: its line count, then one row per threshold 0, 0.05, .., 1. */
    static List<String[]> assertReport(String path, String countLabel, int rawLines, int columns) throws IOException {
        List<String> lines = lines(path);
        assertEquals(path, countLabel + rawLines, lines.get(0));
        assertEquals(path, 3 + 21, lines.size());
        List<String[]> rows = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            // Row i is threshold i × 0.05, so index 10 is 0.5 and index 19 is 0.95.
            String[] row = lines.get(3 + i).split("\t");
            assertEquals(path, i * 0.05, Double.parseDouble(row[0]), 1e-9);
            assertEquals(path, columns, row.length);
            rows.add(row);
        }
        return rows;
    }

    /**
     * Checks a stage's Analyse folder for the three Dataset D lines of writeRawInputs: the motif
     * lines score above 0.5 at the centre, the random ones nowhere.
     */
    static void assertAnalyse(String stage, String countLabel) throws IOException {
        String folder = "../SMO " + stage + " Output/Dataset D/Analyse/";
        List<String[]> sn = assertReport(folder + "EST_Supported(SMO_" + stage + "_Score_SN).txt", countLabel, 3, 5);
        // Compared as text, so the report must print 1.0 and not 1 or 1.00.
        assertEquals("0.5\t1.0\t1.0\t1.0\t1.0", String.join("\t", sn.get(10)));
        for (int f = 1; f < 4; f++) {
            List<String[]> sp = assertReport(folder + NAMES[f] + "(SMO_" + stage + "_Score_SP).txt", countLabel, 3, 2);
            assertEquals("1.0", sp.get(10)[1]);
        }
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children go first because a directory must be empty to be deleted; a failed delete is
        // ignored.
        file.delete();
    }
}
