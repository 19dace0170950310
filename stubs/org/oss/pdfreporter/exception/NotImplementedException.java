// Stand-in for the pdfreporter library (not served by the Maven registry): its exception for an
// operation that is not implemented.
package org.oss.pdfreporter.exception;

public class NotImplementedException extends RuntimeException {
    public NotImplementedException(String message) {
        super(message);
    }
}
