/*
 * Adapts PerAppProxyActivity$onCreate$2.compareApps to a raw Comparator over AppInfo; any element
 * of another type throws ClassCastException.
 */
package com.belvetec.ang.feature.appproxy;

import com.belvetec.ang.dto.AppInfo;

import java.util.Comparator;

public final class AppInfoComparator implements Comparator {
    @Override
    public final int compare(Object object, Object object2) {
        return PerAppProxyActivity$onCreate$2.compareApps((AppInfo)object, (AppInfo)object2);
    }
}
