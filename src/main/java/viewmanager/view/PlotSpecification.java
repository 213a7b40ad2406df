/*
 * Describes one data series to draw: its color, its point annotation text, its plot label, its
 * legend suffix, its x and y values, and whether it is appended to an existing series with the
 * same label. The factory checks the inputs and maps an integer color code to a color through a
 * fixed table. equals compares contents, so PlotRequest can skip duplicate specs.
 */
package viewmanager.view;

import java.awt.Color;

public class PlotSpecification 
{
    PlotSpecification()
    {
        
    }
    
    private PlotSpecification(int colorCode, String anAnnotation, String plotLabel, String legendAppendString, Number[] xVal, Number[] yVal, boolean concatenateToExisting)
    {
        // colorCode must already be in range, because it indexes the table directly; the factory
        // checks this before calling here.
        thePlotColor = PlotColorCodes[colorCode];
        theAnnotation = anAnnotation;
        thePlotLabel = plotLabel;
        theLegendAppendString = legendAppendString;
        concatToExisting = concatenateToExisting;
        // The arrays are stored by reference, so later changes the caller makes to them show up
        // through the getters.
        xValues = xVal;
        yValues = yVal;
    }
    
    /**
     * Valid codes are 0 through 12 and index PlotColorCodes, so 10 gives red and 13 throws. The
     * annotation and the suffix may be null. The label and both arrays may not, and the arrays
     * must be non-empty and of equal length: lengths 3 and 3 pass, while 3 and 2 throw.
     */
    public static PlotSpecification PlotSpecificationFactory(int colorCode, String anAnnotation, String plotLabel, String legendAppendString, Number[] xValues, Number[] yValues, boolean concatenateToExisting) throws Exception
    {
        PlotSpecification aPlotSpec = null;
        
        if ((colorCode < 0) || (colorCode > (PlotColorCodes.length - 1)))
            throw(new Exception("Invalid color code"));

        if ((plotLabel != null) && (xValues != null) && (yValues != null))
        {
            if ((xValues.length == 0) || (yValues.length == 0) || (xValues.length != yValues.length))
                throw(new Exception("Invalid data vector lengths."));
                
            aPlotSpec = new PlotSpecification(colorCode, anAnnotation, plotLabel, legendAppendString, xValues, yValues, concatenateToExisting);
        }
        else
            throw(new Exception("Null input paramaeters."));
                
        return(aPlotSpec);
    }
    
    public final Color getPlotColor()
    {
        return(thePlotColor);
    }
    
    public final String getAnnotation()
    {
        return(theAnnotation);
    }
    
    public final String getPlotLabel()
    {
        return(thePlotLabel);
    }
    
    public final String getLegendAppendString()
    {
        return(theLegendAppendString);
    }
    
    public final Number[] get_xValues()
    {
        return(xValues);
    }
    
    public final Number[] get_yValues()
    {
        return(yValues);
    }
    
    public boolean concatToExisting()
    {
        return(concatToExisting);
    }
    
    /**
     * Overrides Object.equals, so the queue's contains check in PlotRequest compares contents.
     */
    @Override
    public boolean equals(Object anObject)
    {
        if (! (anObject instanceof PlotSpecification))
            return(false);

        PlotSpecification plotSpec = (PlotSpecification)anObject;
        boolean plotColorEqual = thePlotColor.equals(plotSpec.thePlotColor);
        // Two null annotations count as equal.
        boolean annotationEqual = (theAnnotation == null ? plotSpec.theAnnotation == null : theAnnotation.compareTo(plotSpec.theAnnotation) == 0);
        boolean plotLabelEqual = (thePlotLabel.compareTo(plotSpec.thePlotLabel) == 0);
        // Points are compared by doubleValue, so an Integer 3 and a Double 3.0 match; the loop
        // stops at the first differing point.
        boolean valuesEqual = (xValues.length == plotSpec.xValues.length) && (yValues.length == plotSpec.yValues.length);
        for (int dataIndex = 0; valuesEqual && (dataIndex < xValues.length); dataIndex++)
            if ((xValues[dataIndex].doubleValue() != plotSpec.xValues[dataIndex].doubleValue()) || (yValues[dataIndex].doubleValue() != plotSpec.yValues[dataIndex].doubleValue()))
                valuesEqual = false;
                
        // The legend suffix is not compared, so two specs that differ only in their suffix count
        // as equal.
        return(plotColorEqual && annotationEqual && plotLabelEqual && valuesEqual && (plotSpec.concatToExisting == concatToExisting));
    }

    @Override
    public int hashCode()
    {
        // Hashes only the label, which agrees with equals, because equal specs always have equal
        // labels.
        return(thePlotLabel.hashCode());
    }

    // Static constants used to map integer input parameters to color values
    static Color[] PlotColorCodes = {
        Color.BLACK,
        Color.blue,
        Color.cyan,
        Color.darkGray,
        Color.gray,
        Color.green,
        Color.lightGray,
        Color.magenta,
        Color.orange,
        Color.pink,
        Color.red,
        Color.white,
        Color.yellow
    };
    
    // Attributes
    Color thePlotColor;
    String theAnnotation;
    String thePlotLabel;
    String theLegendAppendString;
    Number[] xValues;
    Number[] yValues;
    boolean concatToExisting;
}
