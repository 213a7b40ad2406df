/*
 * Keeps a registry of chart panels keyed by name, and applies plot requests to those panels. Every
 * public method locks one static monitor, so edits to the registry and to the charts are
 * serialized across threads. The lock is reentrant, which lets clearAllCharts and updateChart call
 * clearChart and getPanel while they hold it. Because the map and the lock are static, all
 * ViewManager instances share the same panels. updateChart installs a renderer, axes and a dataset
 * only where they are missing, then merges each queued spec into a series matched by plot label.
 */
package viewmanager.view;

import java.awt.Color;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeriesCollection;

import viewmanager.panel.JChartPanel;

/*
 * Manager class to centralize all operations relating to the views.
 */
public class ViewManager 
{
    /**
     * Returns false for a null key or a null panel. A key that already exists is replaced
     * silently, and the call still returns true.
     */
    public boolean addPanel(String panelKey, JChartPanel chartPanel)
    {
        boolean addedPanel = false;

            synchronized (SyncObject)
        {
            if (panelKey != null && chartPanel != null)
            {
                views.put(panelKey, chartPanel);
                addedPanel = true;
            }
        }
        
        return(addedPanel);
    }
    
    public void clearChart(String panelKey)
    {
        JFreeChart aChart = null;
        XYPlot thePlot = null;
        
        synchronized (SyncObject)
        {
            if((panelKey != null) && (views.containsKey(panelKey)))
            {
                aChart = views.get(panelKey).getChart();
                
                if(aChart != null)
                {
                    // Resets the title, background, axes, annotations and dataset, but leaves the
                    // renderer in place. updateChart later sees the null axes and null dataset and
                    // rebuilds them.
                    aChart.setTitle((String)null);
                    thePlot = aChart.getXYPlot();
                    thePlot.setBackgroundPaint(Color.white);
                    thePlot.clearDomainAxes();
                    thePlot.clearRangeAxes();
                    thePlot.clearAnnotations();
                    thePlot.setDataset(null);
                }
            }
        }
    }
    
    public void clearAllCharts()
    {
        synchronized (SyncObject)
        {
            // clearChart changes only the charts, never the map, so iterating keySet here does not
            // disturb the iteration; the TreeMap visits keys in sorted order.
            for (String panelKey : views.keySet())
                clearChart(panelKey);
        }
    }

    /**
     * Returns null for a null key or an unknown key.
     */
    private final JChartPanel getPanel(String panelKey)
    {
        JChartPanel aPanel = null;
            
        synchronized (SyncObject)
        {
            if(panelKey != null && views.containsKey(panelKey))
                aPanel = views.get(panelKey);
        }
            
        return(aPanel);
    }
        
    /**
     * aPlotRequest must be non-null. An unknown panel name leaves the request untouched, while a
     * known panel drains its queue of specs.
     */
    public void updateChart(PlotRequest aPlotRequest)
    {
        JChartPanel aPanel = null;
        JFreeChart aChart = null;
        XYPlot thePlot = null;
        AssociatedXYTextAnnotation anAssociatedXYTextAnnotation = null;
        PlotSpecification aPlotSpec = null;
        XYSeriesCollection currentXYDataCollection = null;
        LegendExtendedXYSeries anXYSeries = null;
        boolean concatSeries = false;

        synchronized (SyncObject)
        {
            aPanel = getPanel(aPlotRequest.getPanelName());
            if (aPanel != null)
            {
                aChart = aPanel.getChart();
                    
                if(aChart != null)
                {
                    aChart.setTitle(aPlotRequest.getChartTitle());
                    thePlot = aChart.getXYPlot();
                
                    if (thePlot != null)
                    {
                        // A plot that has never had a renderer gets one that draws lines without
                        // shapes and has no tooltip or URL generators. clearChart keeps the
                        // renderer, so this branch runs only the first time.
                        if (thePlot.getRenderer() == null) 
                        {
                            thePlot.setRenderer(new XYLineAndShapeRenderer(true, false));
                            thePlot.setOrientation(PlotOrientation.VERTICAL);
                            thePlot.getRenderer().setBaseToolTipGenerator(null);
                            thePlot.getRenderer().setURLGenerator(null);
                        }

                        // Both axes are replaced together if either one is missing, which is the
                        // state clearChart leaves behind; auto range then fits them to the data.
                        if ((thePlot.getDomainAxis() == null) || (thePlot.getRangeAxis() == null))
                        {
                            thePlot.setDomainAxis(new NumberAxis());
                            thePlot.setRangeAxis(new NumberAxis());
                            thePlot.getDomainAxis().setAutoRange(true);
                            thePlot.getRangeAxis().setAutoRange(true);
                        }

                        // A fresh, empty collection is needed after clearChart has set the dataset
                        // to null.
                        if (thePlot.getDataset() == null)
                            thePlot.setDataset(new XYSeriesCollection());

                        // Set the axis fonts
                        thePlot.getDomainAxis().setLabelFont(AxisLabelFont);
                        thePlot.getRangeAxis().setLabelFont(AxisLabelFont);
                        
                        // Iterate through all of the PlotSpecifications on the PlotRequest
                        for (aPlotSpec = aPlotRequest.getNextPlotSpec(); aPlotSpec != null; aPlotSpec = aPlotRequest.getNextPlotSpec())
                        {
                            // Each spec is polled off the queue, so it is processed once. An
                            // exception from one spec is caught, and the loop moves on to the
                            // next.
                            try
                            {
                                // Specs are applied only when the dataset is an
                                // XYSeriesCollection; otherwise they are taken off the queue and
                                // dropped.
                                if (thePlot.getDataset() != null && thePlot.getDataset() instanceof XYSeriesCollection)
                                {
                                    currentXYDataCollection = (XYSeriesCollection)thePlot.getDataset();

                                    anXYSeries = null;
                                    
                                    try
                                    {
                                        // Looks for the first LegendExtendedXYSeries whose bare
                                        // label matches the spec, ignoring its legend suffix;
                                        // anXYSeries stays null if none matches.
                                        for (Object aSeries : currentXYDataCollection.getSeries())
                                        {
                                            if (aSeries instanceof LegendExtendedXYSeries)
                                            {
                                                anXYSeries = (LegendExtendedXYSeries)aSeries;
                                                if (anXYSeries.isPlotLabel(aPlotSpec.getPlotLabel()))
                                                    break;

                                                anXYSeries = null;
                                            }
                                        }

                                        concatSeries = aPlotSpec.concatToExisting();

                                        // Remove the existing series; keep its points only if concatenating
                                        if (anXYSeries != null)
                                        {
                                            // The old series is always removed. When
                                            // concatenating, its points move into a new series
                                            // below, which takes this spec's legend suffix.
                                            // The renderer keeps paint and stroke by index, so
                                            // those of the later series move down with them.
                                            int removedIndex = currentXYDataCollection.indexOf(anXYSeries);
                                            currentXYDataCollection.removeSeries(anXYSeries);
                                            // For example, with series 0, 1 and 2, removing 1
                                            // leaves a count of 2. Index 1 then takes the paint
                                            // and stroke of old index 2, and the loop stops.
                                            for (int seriesIndex = removedIndex; seriesIndex < currentXYDataCollection.getSeriesCount(); seriesIndex++)
                                            {
                                                thePlot.getRenderer().setSeriesPaint(seriesIndex, thePlot.getRenderer().getSeriesPaint(seriesIndex + 1));
                                                thePlot.getRenderer().setSeriesStroke(seriesIndex, thePlot.getRenderer().getSeriesStroke(seriesIndex + 1));
                                            }
                                            // Without concatenation the old points are discarded;
                                            // nulling the reference makes a fresh series below.
                                            anXYSeries = (concatSeries) ? (anXYSeries) : (null);

                                            // Remove associated annotations
                                            for (Object anAnnotation : thePlot.getAnnotations())
                                            {
                                                // Annotations for this label are removed in both
                                                // cases, because they are re-added below for every
                                                // point of the resulting series.
                                                if (anAnnotation instanceof AssociatedXYTextAnnotation)
                                                {
                                                    anAssociatedXYTextAnnotation = (AssociatedXYTextAnnotation)anAnnotation;
                                                    if (anAssociatedXYTextAnnotation.isOnPlot(aPlotSpec.getPlotLabel()))
                                                        thePlot.removeAnnotation(anAssociatedXYTextAnnotation);
                                                }
                                            }
                                        }

                                        // Make a copy iff concatenating
                                        if (anXYSeries != null)
                                        {
                                            // The copy carries this spec's suffix; its old points
                                            // are added first, and the spec's values follow after
                                            // it.
                                            LegendExtendedXYSeries tempXYSeries = LegendExtendedXYSeries.LegendExtendedXYSeriesFactory(aPlotSpec.getPlotLabel(), aPlotSpec.getLegendAppendString());
                                            for (int dataIndex = 0; dataIndex < anXYSeries.getItemCount(); dataIndex++)
                                                tempXYSeries.add(anXYSeries.getX(dataIndex), anXYSeries.getY(dataIndex));

                                            anXYSeries = tempXYSeries;
                                        }

                                        // Add a new series iff not concatenating
                                        if (anXYSeries == null)
                                            anXYSeries = LegendExtendedXYSeries.LegendExtendedXYSeriesFactory(aPlotSpec.getPlotLabel(), aPlotSpec.getLegendAppendString());

                                        // The factory returns null only for a null label, which
                                        // PlotSpecification has already ruled out.
                                        if (anXYSeries != null)
                                        {
                                            Number[] xValues = aPlotSpec.get_xValues();
                                            Number[] yValues = aPlotSpec.get_yValues();

                                            // The arrays have equal length, as the
                                            // PlotSpecification factory checks.
                                            for (int dataIndex = 0; dataIndex < xValues.length; dataIndex++)
                                                anXYSeries.add(xValues[dataIndex], yValues[dataIndex]);

                                            // Added at the end of the collection, so a replaced or
                                            // merged series moves to the last index; indexOf finds
                                            // that index for its stroke and paint.
                                            currentXYDataCollection.addSeries(anXYSeries);
                                                
                                            // Every series is drawn with a 2-point stroke, and its
                                            // color comes from the spec's color code.
                                            thePlot.getRenderer().setSeriesStroke(
                                                currentXYDataCollection.indexOf(anXYSeries), 
                                                new java.awt.BasicStroke(2.0f));
                                            thePlot.getRenderer().setSeriesPaint(
                                            currentXYDataCollection.indexOf(anXYSeries), 
                                            aPlotSpec.getPlotColor());
                                                
                                            // Set the legend font on the chart's legend title,
                                            // which draws every legend label in it
                                            aChart.getLegend().setItemFont(LegendLabelFont);
                                        }

                                        // Add annotations iff data was added
                                        if ((anXYSeries != null) && (aPlotSpec.getAnnotation() != null) && ! aPlotSpec.getAnnotation().isEmpty())
                                        {
                                            // Each point of the series gets a copy of the text,
                                            // including points carried over when concatenating. A
                                            // failure on one point skips only that point.
                                            for (int dataIndex = 0; dataIndex < anXYSeries.getItemCount(); dataIndex++)
                                            {
                                                try
                                                {
                                                    thePlot.addAnnotation(AssociatedXYTextAnnotation.AssociatedXYTextAnnotationFactory(aPlotSpec.getPlotLabel(), aPlotSpec.getAnnotation(), anXYSeries.getX(dataIndex).doubleValue(), anXYSeries.getY(dataIndex).doubleValue()));
                                                }
                                                catch (Exception ex)
                                                {
                                                }
                                            }
                                        }
                                    }
                                    catch (Exception ex)
                                    {
                                        ex.getMessage();
                                    }
                                }
                            }
                            catch (Exception ex)
                            {
                            }
                        }

                        // The axis labels are set after the loop, so they apply even to a request
                        // with no specs.
                        thePlot.getDomainAxis().setLabel(aPlotRequest.get_xAxisLabel());
                        thePlot.getRangeAxis().setLabel(aPlotRequest.get_yAxisLabel());
                    }
                }
            }
        }
    }
        
    // Attributes
    private static final java.util.TreeMap<String, JChartPanel> views = new java.util.TreeMap<String, JChartPanel>();
    /**
     * Held around every read and write of views and every chart change made by this class.
     */
    private static final Object SyncObject = new Object();
    
    // Fonts
    private static final java.awt.Font AxisLabelFont = new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 16);
    /**
     * Axis labels use 16 points and legend labels 20 points.
     */
    private static final java.awt.Font LegendLabelFont = new java.awt.Font("Microsoft Sans Serif", java.awt.Font.PLAIN, 20);
}
