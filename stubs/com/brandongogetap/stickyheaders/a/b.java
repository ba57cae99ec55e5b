// Stands in for the sticky-headers library's item source (com.brandongogetap.stickyheaders, under
// the name the app uses), which no registry serves.
package com.brandongogetap.stickyheaders.a;

import java.util.List;

/**
 * An adapter that hands out its items, among which the headers are found.
 */
public interface b {
    List<?> a();
}
