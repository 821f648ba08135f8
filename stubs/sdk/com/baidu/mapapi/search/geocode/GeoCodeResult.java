/* Stand-in for Baidu's GeoCodeResult (see GeoCoder). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
