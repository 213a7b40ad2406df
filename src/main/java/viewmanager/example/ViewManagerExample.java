package viewmanager.example;

import javax.swing.JFrame;

import viewmanager.panel.JChartPanel;
import viewmanager.view.PlotRequest;
import viewmanager.view.PlotSpecification;
import viewmanager.view.ViewManager;

/*
 * Example caller: registers a JChartPanel with ViewManager, draws two series on it through a
 * PlotRequest and shows it in a window; closing the window ends the program.
 */
public class ViewManagerExample 
{
    public static void main(String[] args) throws Exception
    {
        JChartPanel aChartPanel = new JChartPanel();
        ViewManager aViewManager = new ViewManager();
        aViewManager.addPanel("Weather", aChartPanel);

        PlotRequest aPlotRequest = PlotRequest.PlotRequestFactory("Weather", "Weather station", "Hour", "Value");
        // Red temperatures with an annotation at each point, blue humidity with a legend suffix.
        aPlotRequest.addPlotSpecification(PlotSpecification.PlotSpecificationFactory(10, "Temp", "Temperature", null, new Number[] {0, 6, 12, 18, 24}, new Number[] {8, 11, 19, 14, 9}, false));
        aPlotRequest.addPlotSpecification(PlotSpecification.PlotSpecificationFactory(1, null, "Humidity", " (%)", new Number[] {0, 6, 12, 18, 24}, new Number[] {80, 72, 45, 55, 78}, false));
        aViewManager.updateChart(aPlotRequest);

        JFrame aFrame = new JFrame("ViewManager example");
        aFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        aFrame.add(aChartPanel);
        aFrame.pack();
        aFrame.setVisible(true);
    }
}
