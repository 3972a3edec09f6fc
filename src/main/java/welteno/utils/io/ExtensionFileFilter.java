/*
 * Shows folders and the files whose name ends in a dot plus one extension, ignoring case. The
 * constructor upper-cases the extension once and accept upper-cases each name, so extension "net"
 * passes GAME.NET and game.Net; folders always pass so the user can still browse into them.
 */
package welteno.utils.io;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * ExtensionFileFilter is a file chooser filter that shows folders and the
 * files with one extension, in any case.
 */
public class ExtensionFileFilter extends FileFilter
{
    /** The extension, without the dot, in upper case */
    private String extension;

    /** The text the chooser shows for this filter */
    private String description;

    /**
     * @param extension the extension of the files to show, without the dot
     * @param description the text the chooser shows for this filter
     */
    public ExtensionFileFilter(String extension, String description)
    {
        this.extension = extension.toUpperCase();
        this.description = description;
    }

    public boolean accept(File file)
    {
        // The dot is added here, so a name such as XNET without a dot does not match extension
        // NET.
        return file.isDirectory() || file.getName().toUpperCase().endsWith("." + extension);
    }

    public String getDescription()
    {
        return description;
    }
}
