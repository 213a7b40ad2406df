/*
 * Carries one chart update for a named panel: its title, its axis labels and a FIFO queue of plot
 * specifications. Callers fill the queue with addPlotSpecification, and then
 * ViewManager.updateChart drains it through getNextPlotSpec, so after one update the request holds
 * no specs.
 */
package viewmanager.view;

import java.util.ArrayDeque;

public class PlotRequest 
{
    PlotRequest()
    {
        
    }
    
    PlotRequest(String panel, String title, String xLabel, String yLabel) 
    {
        panelName = panel;
        chartTitle = title;
        xAxisLabel = xLabel;
        yAxisLabel = yLabel;
    }
    
    /**
     * All four strings must be non-null, or an exception is thrown; empty strings are accepted.
     */
    public static PlotRequest PlotRequestFactory(String panelName, String chartTitle, String xLabel, String yLabel) throws Exception
    {
        PlotRequest aPlotRequest = null;
        if ((panelName != null) && (chartTitle != null) && (xLabel != null) && (yLabel != null))
            aPlotRequest = new PlotRequest(panelName, chartTitle, xLabel, yLabel);
        else
            throw(new Exception("Null input paramaeters."));
        
        return(aPlotRequest);
    }
    
    /**
     * Returns false for null, or for a spec equal to one already queued by
     * PlotSpecification.equals; a duplicate is therefore applied once per request.
     */
    public boolean addPlotSpecification(PlotSpecification aPlotSpecification)
    {
        boolean addedPlotSpecification = false;
        
        if (aPlotSpecification != null)
            if (! PlotSpecs.contains(aPlotSpecification))
                addedPlotSpecification = PlotSpecs.add(aPlotSpecification);
        
        return(addedPlotSpecification);
    }
    
    public final String getPanelName()
    {
        return(panelName);
    }
    
    public final String getChartTitle()
    {
        return(chartTitle);
    }
    
    public final String get_xAxisLabel()
    {
        return(xAxisLabel);
    }
    
    public final String get_yAxisLabel()
    {
        return(yAxisLabel);
    }

    /**
     * Removes and returns the head of the queue, or null once it is empty, and that null ends the
     * loop in ViewManager.
     */
    public final PlotSpecification getNextPlotSpec()
    {
        return PlotSpecs.poll();
    }
    
    String panelName;
    String chartTitle;
    String xAxisLabel;
    String yAxisLabel;    
    
    ArrayDeque<PlotSpecification> PlotSpecs = new ArrayDeque<PlotSpecification>();
}
