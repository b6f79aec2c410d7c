/*
 * File chooser filter that accepts directories and files whose lowercased name ends with any of
 * the comma-separated suffixes given to the constructor.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class FileExtensionFilter extends
	FileFilter
{
	private String[] extensions;

	private String description;

	public FileExtensionFilter(
		String description,
		String extensions)
	{
		this.description = description;

		// Suffixes are kept as written: with "xls,CSV" a file a.XLS matches, but b.csv does not,
		// because only the file name is lowercased.
		this.extensions =
			extensions.split(",");
	}

	public final String getDescription()
	{
		return description;
	}

	public final boolean accept(File file)
	{
		if (file == null)
			return false;

		if (file.isDirectory())
			return true;

		for (int i = 0; i < this.extensions.length; i++)
		{
			if (file.getName().toLowerCase().endsWith(
				this.extensions[i]))

				return true;
		}

		return false;
	}

	public String toString()
	{
		return this.description;
	}

}
