/*
 * Checks that PlotRequestFactory throws when its second string is null, and that a request queues
 * each spec once, refuses null and returns specs in the order they were added.
 */
package viewmanager.view;

import static org.junit.Assert.*;

import org.junit.Test;

public class PlotRequestTest 
{
    @Test(expected = Exception.class)
    public void factoryRefusesNullString() throws Exception
    {
        PlotRequest.PlotRequestFactory("panel", null, "x", "y");
    }

    @Test
    public void specsAreQueuedOnceAndReadFirstInFirstOut() throws Exception
    {
        PlotRequest aPlotRequest = PlotRequest.PlotRequestFactory("panel", "title", "x", "y");
        PlotSpecification aFirstSpec = PlotSpecification.PlotSpecificationFactory(0, null, "A", null, new Number[] {1}, new Number[] {2}, false);
        PlotSpecification aSecondSpec = PlotSpecification.PlotSpecificationFactory(1, null, "B", null, new Number[] {1}, new Number[] {2}, false);

        // The null spec and a second add of the same spec both return false, so the queue ends up
        // holding only two entries.
        assertFalse(aPlotRequest.addPlotSpecification(null));
        assertTrue(aPlotRequest.addPlotSpecification(aFirstSpec));
        assertFalse(aPlotRequest.addPlotSpecification(aFirstSpec));
        assertTrue(aPlotRequest.addPlotSpecification(aSecondSpec));

        assertSame(aFirstSpec, aPlotRequest.getNextPlotSpec());
        assertSame(aSecondSpec, aPlotRequest.getNextPlotSpec());
        // An empty queue yields null rather than throwing.
        assertNull(aPlotRequest.getNextPlotSpec());
    }
}
