/*
 * Package-private contract for anything that displays a finished WeatherWidgetViewModel.
 */
package gr.fenvomex.freemeteo.widget;

interface WeatherWidgetView {

    void render(WeatherWidgetViewModel weatherWidgetViewModel);

}
