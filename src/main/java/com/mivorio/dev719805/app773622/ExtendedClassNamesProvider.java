/*
 * Subtype of ClassNamesProvider that adds no methods of its own.
 */
package com.mivorio.dev719805.app773622;

public interface ExtendedClassNamesProvider extends ClassNamesProvider {
}
