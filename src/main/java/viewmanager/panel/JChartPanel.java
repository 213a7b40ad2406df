/*
 * A chart panel that starts on an empty XY plot, with the properties, save and print popup items
 * on and zooming and tooltips off.
 */
package viewmanager.panel;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;

public class JChartPanel extends ChartPanel 
{
    public JChartPanel()
    {
        super(new JFreeChart(new XYPlot()), true, true, true, false, false);
        initComponents();
        this.setMouseZoomable(false);
    }
    
    private void initComponents()
    {
        
    }
}
