/*
 * Declares one method that returns a File chosen by the implementation.
 */
package ir.tapsell.plus;

import java.io.File;

public interface FileProvider {
    File getFile();
}
