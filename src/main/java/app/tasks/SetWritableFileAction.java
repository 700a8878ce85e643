/*
 * FileAction that grants write permission to the file's owner through File.setWritable(true).
 */
package app.tasks;

import java.io.File;

public class SetWritableFileAction extends FileAction {

	@Override
	public void apply(File file)
	{
        file.setWritable(true);
	}
}
