/*
 * Navigation contract in which each method opens a different screen for one point, given its id
 * and a name to display.
 */
package gr.fenvomex.freemeteo.model.mvp.view.recommendedCategories;

public interface RecommendedCategoriesView {
    void showMeteogram(long pointId, String pointName);

    void showWeeklyLongTerm(long pointId, String pointName);

    void showMonthlyLongTerm(long pointId, String pointName);

    void showDailyHistory(long pointId, String pointName);

    void showMonthlyHistory(long pointId, String pointName);

}
