/*
 * Abstract operation that subclasses apply to a single file.
 */
package app.tasks;

import java.io.File;

public abstract class FileAction {
	public abstract void apply(File file);
}
