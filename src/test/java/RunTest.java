/*
 * Runs the whole pipeline on the seeded raw inputs and checks each stage's reports with that
 * stage's count label.
 */
import org.junit.Test;

/** Job 1: Run.main goes from the raw files to every report. */
public class RunTest {

    @Test
    public void wholePipelineWritesEveryReport() throws Exception {
        TestData.writeRawInputs();
        Run.main(new String[0]);
        TestData.assertAnalyse("1", "Line Count: ");
        TestData.assertAnalyse("2", "Count: ");
        TestData.assertAnalyse("A", "Line Count: ");
    }
}
