/*
 * An XY series whose key is the plot label plus a legend suffix, while the bare label is kept so
 * that lookups can ignore the suffix.
 */
package viewmanager.view;

import org.jfree.data.xy.XYSeries;

public class LegendExtendedXYSeries 
    extends XYSeries 
{
    private LegendExtendedXYSeries(String plotLabel, String legendAppendString)
    {
        super(plotLabel + legendAppendString);
        thePlotLabel = plotLabel;
    }
    
    public static LegendExtendedXYSeries LegendExtendedXYSeriesFactory(String plotLabel, String legendAppendString)
    {
        // A null label gives null instead of an error, and a null suffix becomes empty. For
        // example, "Temp" with the suffix " run2" is keyed "Temp run2", yet isPlotLabel("Temp") is
        // true.
        return (plotLabel != null) ? (new LegendExtendedXYSeries(plotLabel, (legendAppendString == null ? "" : legendAppendString))) : (null);
    }
    
    
    public boolean isPlotLabel(String plotLabel)
    {
        return ((plotLabel != null) && (thePlotLabel != null)) ?
                (plotLabel.compareTo(thePlotLabel) == 0) :
                (false);
    }
    
    private String thePlotLabel = null;
}
