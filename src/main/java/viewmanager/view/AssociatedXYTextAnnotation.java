/*
 * A text annotation tagged with the plot label of the series it belongs to, so that ViewManager
 * can find and remove the annotations of a series by its label.
 */
package viewmanager.view;

import org.jfree.chart.annotations.XYTextAnnotation;

public class AssociatedXYTextAnnotation 
    extends XYTextAnnotation 
{
    private AssociatedXYTextAnnotation(String thePlotLabel, String annotationText, double x, double y)
    {
        super(annotationText, x, y);
        this.thePlotLabel = thePlotLabel;
    }
    
    public static AssociatedXYTextAnnotation AssociatedXYTextAnnotationFactory(String thePlotLabel, String annotationText, double x, double y) throws Exception
    {
        if ((thePlotLabel == null) || (thePlotLabel.isEmpty()))
            throw new Exception("Invalid plot label parameter.");
         
        return new AssociatedXYTextAnnotation(thePlotLabel, annotationText, x, y);
    }
    
    public boolean isOnPlot(String plotLabel)
    {
        // A null argument gives false; otherwise this is an exact, case-sensitive match against
        // the label, which the factory has made non-empty.
        return (plotLabel == null) ? (false) : (thePlotLabel.compareTo(plotLabel) == 0);
    }
    
    private String thePlotLabel;
}
