/*
 * Distinct integer request codes, so that each returned result can be matched to the screen that
 * asked for it.
 */
package gr.fenvomex.freemeteo.common.definitions;

public final class RequestCodes {

    public static final int REQUEST_CODE_NONE = - 1;
    public static final int REQUEST_CODE_CHANGE_LOCATION = 1;
    public static final int REQUEST_CODE_FAVORITE_LOCATION = 2;
    public static final int REQUEST_CODE_HOME_SEARCH_LOCATION = 3;
    public static final int REQUEST_CODE_SELECT_MONTH = 4;
    public static final int REQUEST_CODE_SELECT_WEEK = 5;
}
