/*
 * Modeless dialog that reads a chosen file and dumps its bytes into a console pane, as hex or
 * signed decimal, with an optional text column decoded in a selected charset. The constructor lays
 * out the form and registers one ViewRefreshListener on the file field, both check boxes and the
 * charset combo, so any change there calls readFile again. readFile clears the pane and rebuilds
 * the whole dump each time, while loadFile sets the file first and then reads it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;

public final class HexViewerDialog extends JDialog
{
    final ConsoleDocument log   = new ConsoleDocument();
    final ConsolePane hexPanel  = log.createPane( false );

    final FilePathField fileChooser      = new FilePathField( (String) null, false, "Choose a file to read", 0 );

    final JCheckBox hexCheckBox    = new JCheckBox( "View hex codes", true );
    final JCheckBox stringCheckBox = new JCheckBox( "View as string", false );

    final JComboBox charsetCombo   = CharsetUtils.createCharsetBox();

    /**
     * Each output row holds twice this many bytes, with a tab between the two halves; with 10,
     * rows carry 20 bytes split 10 and 10.
     */
    int bytesPerLine = 10;

    public HexViewerDialog( Window owner )
    {
        super( owner, "tHex", Dialog.ModalityType.MODELESS );

        FormPanel form = new FormPanel(2);
        add( form, BorderLayout.NORTH );

        form.addLabel( "File" );
        form.addComponent( fileChooser );

        form.addLabel( "" );
        form.addComponent( SwingUtils.createSpacedBox( 2, new Object[]{ hexCheckBox, stringCheckBox, charsetCombo, Box.createHorizontalGlue() } ) );
        SwingUtils.enableWhenSelected( stringCheckBox, new JComponent[]{ charsetCombo } );

        add( hexPanel.getScrollPane(), BorderLayout.CENTER );

        log.setRelativeTabStops( new int[]{15,15,10,10,10} );

        ViewRefreshListener listener = new ViewRefreshListener( this );
        fileChooser.addActionListener( listener );
        hexCheckBox.addActionListener( listener );
        stringCheckBox.addActionListener( listener );
        charsetCombo.addActionListener( listener );

        setSize( 850, 500 );
        setLocationRelativeTo( owner );
        setVisible( true );
    }

    void readFile()
    {
        try
        {
            // Clearing first keeps repeated refreshes from stacking dumps on top of each other.
            log.replaceText( "" );

            File file = fileChooser.getFile();
            if(file == null)
            {
                log.appendError( "no file specified." );
                return;
            }

            byte[] bytes = FileUtils.readFileBytes( file );
            log.appendLine( "" + bytes.length + " bytes read from " + file + "\n" );

            int lc = 0;
            List lineBytes = new ArrayList(  );
            for(byte b : bytes)
            {
                // The bytes of the current row are kept here so the text column can decode the
                // same bytes once the row is full.
                lineBytes.add( b );

                log.appendText( " " + toHex( b ) );
                lc++;

                if(lc == bytesPerLine )
                    log.appendText( "\t" );

                // At a full row the decoded text goes after one more tab and the list restarts, so
                // the text for row two covers only bytes 20 to 39.
                if( lc == (bytesPerLine * 2) )
                {
                    if(stringCheckBox.isSelected())
                    {
                        log.appendText( "\t" );
                        appendStringView( lineBytes );
                        lineBytes.clear();
                    }

                    log.appendText( "\n" );
                    lc = 0;
                }
            }

            // This covers the trailing partial row; if the file length is an exact multiple of the
            // row size the list is empty here, so only a tab is added.
            if(stringCheckBox.isSelected())
            {
                log.appendText( "\t" );
                appendStringView( lineBytes );
            }

            // Appending leaves the view at the end, so it is scrolled back to the first row.
            hexPanel.scrollToTop();
        }
        catch( Exception ex )
        {
            // Any failure, such as an unreadable file, is shown in the pane instead of being
            // thrown to the Swing event thread.
            log.appendError( "Error: " + ex.getMessage() );
            ex.printStackTrace();
        }
    }

    public void loadFile( File file )
    {
        fileChooser.setFile( file );
        readFile();
    }

    /**
     * Tab, line feed and carriage return become their visible Unicode symbols, so decoded text
     * cannot break the tab columns or start a new row.
     */
    public static String escapeControlChars( String s )
    {
        return s.replace( '\t', '\u2409' ).replace( '\n', '\u240a' ).replace( '\r', '\u240d' );
    }

    /**
     * The boxed bytes are copied into a byte array and decoded with the charset chosen in the
     * combo. Each row is decoded on its own, so a multi-byte character that spans two rows comes
     * out split.
     */
    void appendStringView( List bytes )
    {
        try
        {
            byte[] buf = new byte[bytes.size()];
            for(int c=0; c < bytes.size(); c++)
            {
                Byte b = (Byte) bytes.get( c );
                buf[c] = b;
            }

            String s = new String(buf, CharsetUtils.getSelectedCharset( charsetCombo ));
            s = escapeControlChars( s );

            log.appendText( s );
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
            log.appendErrorText( "" + ex.getMessage() );
        }
    }

    /**
     * The byte arrives sign-extended, so in hex mode -1 gives "ffffffff", which is cut to its last
     * two digits "ff". Values below 16 stay one digit, so 10 shows as "a". In decimal mode the
     * signed value is shown, so 0xff shows as -1.
     */
    String toHex(int i)
    {
        if(hexCheckBox.isSelected())
        {
            String s = Integer.toHexString( i );
            if(s.length() > 2)
                s = s.substring( s.length() - 2 );

            return s;
        }
        else
        {
            return "" + i;
        }
    }
}
