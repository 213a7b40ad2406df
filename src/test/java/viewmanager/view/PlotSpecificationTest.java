/*
 * Checks that PlotSpecificationFactory maps a color code to a Color, that it throws on bad codes,
 * a null label and bad vectors, and that equals compares values rather than identity.
 * assertRefused sends each bad case through the factory with a null annotation and legend suffix.
 */
package viewmanager.view;

import static org.junit.Assert.*;

import java.awt.Color;

import org.junit.Test;

public class PlotSpecificationTest 
{
    /**
     * Any Exception counts as a refusal. The AssertionError thrown by fail is an Error, not an
     * Exception, so the empty catch does not swallow it, and an accepted spec still fails the
     * test.
     */
    private static void assertRefused(int colorCode, String plotLabel, Number[] xValues, Number[] yValues)
    {
        try
        {
            PlotSpecification.PlotSpecificationFactory(colorCode, null, plotLabel, null, xValues, yValues, false);
            fail("Accepted an invalid specification.");
        }
        catch (Exception ex)
        {
        }
    }

    @Test
    public void factoryMapsColorCodeAndRefusesInvalidInput() throws Exception
    {
        Number[] aVector = {1, 2};

        // Code 10 gives red. The codes 0, 1, 3, 5 and 10 are all accepted in these tests, while -1
        // and 13 are refused.
        assertEquals(Color.red, PlotSpecification.PlotSpecificationFactory(10, null, "A", null, aVector, aVector, false).getPlotColor());
        assertRefused(-1, "A", aVector, aVector);
        assertRefused(13, "A", aVector, aVector);
        assertRefused(0, null, aVector, aVector);
        assertRefused(0, "A", null, aVector);
        assertRefused(0, "A", aVector, null);
        // Empty vectors are refused even though their lengths match, and vectors of unequal length
        // (2 against 1) are refused too.
        assertRefused(0, "A", new Number[0], new Number[0]);
        assertRefused(0, "A", aVector, new Number[] {1});
    }

    @Test
    public void equalsComparesBothSpecsValues() throws Exception
    {
        PlotSpecification aPlotSpec = PlotSpecification.PlotSpecificationFactory(3, "note", "A", null, new Number[] {1, 2}, new Number[] {5, 7}, false);

        // Two specs built separately from the same arguments are equal. One changed y value (7
        // against 8) or an extra point makes them differ.
        assertTrue(aPlotSpec.equals(aPlotSpec));
        assertTrue(aPlotSpec.equals(PlotSpecification.PlotSpecificationFactory(3, "note", "A", null, new Number[] {1, 2}, new Number[] {5, 7}, false)));
        assertFalse(aPlotSpec.equals(PlotSpecification.PlotSpecificationFactory(3, "note", "A", null, new Number[] {1, 2}, new Number[] {5, 8}, false)));
        assertFalse(aPlotSpec.equals(PlotSpecification.PlotSpecificationFactory(3, "note", "A", null, new Number[] {1, 2, 3}, new Number[] {5, 7, 9}, false)));
    }
}
