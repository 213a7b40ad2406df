/*
 * Drives ViewManager against real JChartPanels and reads each result back from the JFreeChart
 * model: title, axis labels, the XYSeriesCollection, renderer paints, annotations and legend
 * fonts. The helpers register a panel, build a request with fixed title and axis labels, and split
 * flat x,y lists into specs. Together the tests cover refused registrations, drawing, requests for
 * an unknown key, replacing versus concatenating a series, colors kept across updates, legend
 * fonts, and clearing one panel or all of them.
 */
package viewmanager.view;

import static org.junit.Assert.*;

import java.awt.Color;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.block.BlockContainer;
import org.jfree.chart.block.LabelBlock;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Test;

import viewmanager.panel.JChartPanel;

/*
 * ViewManager's panel map is static, so each test registers its panels under keys of its own.
 */
public class ViewManagerTest 
{
    private final ViewManager theViewManager = new ViewManager();

    private JChartPanel registeredPanel(String panelKey)
    {
        JChartPanel aPanel = new JChartPanel();
        // Asserting the boolean stops the test at once if registration is refused.
        assertTrue(theViewManager.addPanel(panelKey, aPanel));
        return(aPanel);
    }

    private static PlotRequest request(String panelKey, PlotSpecification... thePlotSpecs) throws Exception
    {
        // The fixed title "Title" and axis labels "X" and "Y" are what the drawing and clearing
        // tests read back.
        PlotRequest aPlotRequest = PlotRequest.PlotRequestFactory(panelKey, "Title", "X", "Y");
        for (PlotSpecification aPlotSpec : thePlotSpecs)
            aPlotRequest.addPlotSpecification(aPlotSpec);
        return(aPlotRequest);
    }

    /**
     * Values alternate x then y: spec(..., 1, 5, 2, 7) gives x {1, 2} and y {5, 7}. With an odd
     * count, integer division drops the last value.
     */
    private static PlotSpecification spec(int colorCode, String anAnnotation, String plotLabel, String legendAppendString, boolean concatenate, Number... xyValues) throws Exception
    {
        Number[] xValues = new Number[xyValues.length / 2];
        Number[] yValues = new Number[xyValues.length / 2];
        for (int dataIndex = 0; dataIndex < xValues.length; dataIndex++)
        {
            xValues[dataIndex] = xyValues[2 * dataIndex];
            yValues[dataIndex] = xyValues[2 * dataIndex + 1];
        }
        return(PlotSpecification.PlotSpecificationFactory(colorCode, anAnnotation, plotLabel, legendAppendString, xValues, yValues, concatenate));
    }

    private static XYSeriesCollection dataset(JChartPanel aPanel)
    {
        // Casting null yields null, so on an empty or cleared plot this returns null instead of
        // throwing.
        return((XYSeriesCollection)aPanel.getChart().getXYPlot().getDataset());
    }

    private static void assertPoints(XYSeries aSeries, double... xyValues)
    {
        // Checks the point count and then each coordinate with zero tolerance.
        assertEquals(xyValues.length / 2, aSeries.getItemCount());
        for (int dataIndex = 0; dataIndex < aSeries.getItemCount(); dataIndex++)
        {
            assertEquals(xyValues[2 * dataIndex], aSeries.getX(dataIndex).doubleValue(), 0.0);
            assertEquals(xyValues[2 * dataIndex + 1], aSeries.getY(dataIndex).doubleValue(), 0.0);
        }
    }

    /**
     * Checks the size of every label that a drawn legend holds and returns how many there are.
     */
    private static int assertLabelFontSize(BlockContainer aContainer, int fontSize)
    {
        int labelCount = 0;
        // Recurses into nested containers so that labels wrapped inside them are counted too;
        // blocks of any other kind are skipped.
        for (Object aBlock : aContainer.getBlocks())
        {
            if (aBlock instanceof LabelBlock)
            {
                assertEquals(fontSize, ((LabelBlock)aBlock).getFont().getSize());
                labelCount++;
            }
            else if (aBlock instanceof BlockContainer)
                labelCount += assertLabelFontSize((BlockContainer)aBlock, fontSize);
        }
        return(labelCount);
    }

    @Test
    public void addPanelRefusesNullKeyOrPanel()
    {
        assertFalse(theViewManager.addPanel(null, new JChartPanel()));
        assertFalse(theViewManager.addPanel("addPanel", null));
    }

    @Test
    public void updateChartDrawsRequestOnRegisteredPanel() throws Exception
    {
        JChartPanel aPanel = registeredPanel("draw");
        // The first spec has code 10, annotation "peak" and suffix " avg", so it becomes series 0,
        // "Temp avg", painted red, with one annotation per point, making 2. The second spec has
        // code 1 and no annotation, so it becomes "Hum" in blue and adds no annotations, leaving
        // the total at 2.
        theViewManager.updateChart(request("draw", spec(10, "peak", "Temp", " avg", false, 1, 5, 2, 7), spec(1, null, "Hum", null, false, 1, 50)));

        XYPlot thePlot = aPanel.getChart().getXYPlot();
        assertEquals("Title", aPanel.getChart().getTitle().getText());
        assertEquals("X", thePlot.getDomainAxis().getLabel());
        assertEquals("Y", thePlot.getRangeAxis().getLabel());
        assertEquals(2, dataset(aPanel).getSeriesCount());
        assertEquals("Temp avg", dataset(aPanel).getSeriesKey(0));
        assertEquals("Hum", dataset(aPanel).getSeriesKey(1));
        assertPoints(dataset(aPanel).getSeries(0), 1, 5, 2, 7);
        assertEquals(Color.red, thePlot.getRenderer().getItemPaint(0, 0));
        assertEquals(Color.blue, thePlot.getRenderer().getItemPaint(1, 0));
        assertEquals(2, thePlot.getAnnotations().size());
    }

    @Test
    public void updateChartForUnregisteredPanelKeepsSpecsQueued() throws Exception
    {
        JChartPanel aPanel = registeredPanel("registered");
        PlotSpecification aPlotSpec = spec(0, null, "A", null, false, 1, 2);
        PlotRequest aPlotRequest = request("unregistered", aPlotSpec);

        // "unregistered" matches no panel, so the registered panel keeps a null dataset and the
        // request's spec is left unread at the head of the queue.
        theViewManager.updateChart(aPlotRequest);

        assertNull(aPanel.getChart().getXYPlot().getDataset());
        assertSame(aPlotSpec, aPlotRequest.getNextPlotSpec());
    }

    @Test
    public void secondRequestReplacesOrConcatenatesSeries() throws Exception
    {
        JChartPanel aPanel = registeredPanel("replace");
        theViewManager.updateChart(request("replace", spec(0, "a", "A", null, false, 1, 1, 2, 2)));
        // A second non-concatenating spec with the same label replaces the series, leaving only
        // (3,3). The annotations also drop from 2 to 1, so the old series' annotations go with it.
        theViewManager.updateChart(request("replace", spec(0, "a", "A", null, false, 3, 3)));
        assertEquals(1, dataset(aPanel).getSeriesCount());
        assertPoints(dataset(aPanel).getSeries(0), 3, 3);
        assertEquals(1, aPanel.getChart().getXYPlot().getAnnotations().size());

        // With concatenate true, the points (4,4) and (5,5) are appended after (3,3), giving 3
        // points and 1 + 2 = 3 annotations. The suffix renames the series to "A more", and the
        // series count stays at 1.
        theViewManager.updateChart(request("replace", spec(0, "a", "A", " more", true, 4, 4, 5, 5)));
        assertEquals(1, dataset(aPanel).getSeriesCount());
        assertEquals("A more", dataset(aPanel).getSeriesKey(0));
        assertPoints(dataset(aPanel).getSeries(0), 3, 3, 4, 4, 5, 5);
        assertEquals(3, aPanel.getChart().getXYPlot().getAnnotations().size());
    }

    @Test
    public void updatingOneSeriesKeepsOtherSeriesColors() throws Exception
    {
        JChartPanel aPanel = registeredPanel("recolour");
        theViewManager.updateChart(request("recolour", spec(10, null, "Temp", null, false, 1, 1), spec(1, null, "Hum", null, false, 1, 2)));
        // The updated Temp series ends up after Hum, at index 1, and takes green from code 5. Hum
        // moves to index 0 yet stays blue, so paints follow the series and not the index.
        theViewManager.updateChart(request("recolour", spec(5, null, "Temp", null, true, 2, 2)));

        assertEquals("Hum", dataset(aPanel).getSeriesKey(0));
        assertEquals(Color.blue, aPanel.getChart().getXYPlot().getRenderer().getItemPaint(0, 0));
        assertEquals(Color.green, aPanel.getChart().getXYPlot().getRenderer().getItemPaint(1, 0));
    }

    @Test
    public void legendLabelsAreDrawnInLegendLabelFont() throws Exception
    {
        JChartPanel aPanel = registeredPanel("legend");
        theViewManager.updateChart(request("legend", spec(10, null, "Temp", null, false, 1, 1)));

        JFreeChart aChart = aPanel.getChart();
        // Rendering to an image fills the legend's item container; afterwards the one series has
        // exactly one label, in size 20.
        aChart.createBufferedImage(640, 480);
        assertEquals(1, assertLabelFontSize(aChart.getLegend().getItemContainer(), 20));
    }

    @Test
    public void clearChartEmptiesPanelAndNextUpdateDrawsAgain() throws Exception
    {
        JChartPanel aPanel = registeredPanel("clear");
        JChartPanel anotherPanel = registeredPanel("clearAll");
        theViewManager.updateChart(request("clear", spec(0, "a", "A", null, false, 1, 1)));
        theViewManager.updateChart(request("clearAll", spec(0, "a", "A", null, false, 1, 1)));

        // clearChart removes the title, the annotations, the dataset and both axes from this panel
        // only; the "clearAll" panel keeps its dataset.
        theViewManager.clearChart("clear");
        XYPlot thePlot = aPanel.getChart().getXYPlot();
        assertNull(aPanel.getChart().getTitle());
        assertTrue(thePlot.getAnnotations().isEmpty());
        assertNull(thePlot.getDataset());
        assertNull(thePlot.getDomainAxis());
        assertNull(thePlot.getRangeAxis());
        assertNotNull(anotherPanel.getChart().getXYPlot().getDataset());

        // thePlot was fetched before this update and now shows the new dataset and the "X" axis,
        // so updating after a clear rebuilds on the same XYPlot object.
        theViewManager.updateChart(request("clear", spec(0, null, "B", null, false, 2, 2)));
        assertEquals("B", dataset(aPanel).getSeriesKey(0));
        assertEquals("X", thePlot.getDomainAxis().getLabel());

        // clearAllCharts empties every registered panel, so both datasets become null.
        theViewManager.clearAllCharts();
        assertNull(thePlot.getDataset());
        assertNull(anotherPanel.getChart().getXYPlot().getDataset());
    }
}
