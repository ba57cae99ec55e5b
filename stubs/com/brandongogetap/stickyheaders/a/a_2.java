// Stands in for the sticky-headers library's header marker (com.brandongogetap.stickyheaders,
// under the name the app uses), which no registry serves.
package com.brandongogetap.stickyheaders.a;

/**
 * Marks a list item that is a section header.
 */
public interface a_2 {
}
