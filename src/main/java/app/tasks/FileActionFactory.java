/*
 * Creates a FileAction by loading SetWritableFileAction by class name and instantiating it
 * reflectively.
 */
package app.tasks;

public class FileActionFactory {

	public static FileAction create() {

		String fileActionClass = SetWritableFileAction.class.getName();
		try {
			Class<? extends FileAction> fileActionType  = Class.forName(fileActionClass).asSubclass(FileAction.class);
			return fileActionType.newInstance();
		} catch (Exception e) {
			// Any reflection failure, such as a missing class or no usable no-arg constructor,
			// becomes an unchecked IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

}
