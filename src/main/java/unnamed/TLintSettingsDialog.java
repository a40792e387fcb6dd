/*
 * Modal dialog that shows the TLint flags as checkboxes and writes the user's choices back. The
 * constructor builds the form, with each checkbox starting from the current static flag in
 * TLintAnalyzer and followed by a priority label. It then blocks in setVisible until the dialog
 * closes. On Ok it copies every checkbox into its flag and, when a project is open, saves the
 * flags to the project settings; on cancel nothing changes.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public final class TLintSettingsDialog extends JDialog {

	public TLintSettingsDialog() {
		super( AppContext.getFrame(), "TLint Internal Checker", true );

		// The button panel records whether the user cancelled; it is read after setVisible
		// returns.
		DialogButtonPanel dbp = new DialogButtonPanel( this, true, true, "Ok" );
		add( dbp, BorderLayout.SOUTH );

		JPanel panel = new JPanel();
		JScrollPane scroller = SwingUtils.styleScrollPane( new JScrollPane( panel ) );
		scroller.setBorder( null );
		add( scroller, BorderLayout.CENTER );

		FormLayout fl = new FormLayout( 2, panel );
		panel.setBorder( new EmptyBorder( 5, 2, 2, 2 ) );

		fl.addTextPane( "tIDE's integrated analysis uses the java source parser, reflection and the asm bytecode visitor.\n"
				+ "It adds support for tIDE's own annotations @Recurse, @SubclassMustInvoke and @Implements.\n"
				+ "It has several other check functions but does not aim to be a global static checker.\n"
				+ "You should also continue to use PMD, findbugs and other checkers.\n"
				+ "\n"
				+ "Note: @Override checking is made by the compiler. Here we just detect missing @Override.\n"
				+ "Note: The tIDE own annotation can be used in all projects: for example you just have to create an annotation,\n"
				+ "  somewhere, named @Recurse and use it." );

		fl.addTitledSection( "Checkers" );

		final JCheckBox bOverride = new JCheckBox( "detect missing @Override", TLintAnalyzer.detectMissingOverrides );
		// Each addComponent is followed by one addLabel that gives the checker's rated priority.
		fl.addComponent( bOverride );
		fl.addLabel( "High" );

		final JCheckBox bStatOvld = new JCheckBox( "detect static overloads", TLintAnalyzer.detectStaticOverloads );
		fl.addComponent( bStatOvld );
		fl.addLabel( "Medium" );

		final JCheckBox nearMeth = new JCheckBox( "detect near overrides", TLintAnalyzer.detectNearOverrides );
		fl.addComponent( nearMeth );
		fl.addLabel( "Low" );

		final JCheckBox privateOvld = new JCheckBox( "detect private overloads", TLintAnalyzer.detectPrivateOverloads );
		fl.addComponent( privateOvld );
		fl.addLabel( "Medium" );

		fl.addGroupPanel();

		final JCheckBox overrideMustInvoke = new JCheckBox( "detect failing @OverrideMustInvoke",
				TLintAnalyzer.detectOverrideMustInvoke );
		fl.addComponent( overrideMustInvoke );
		fl.addLabel( "High" );

		fl.addGroupPanel();

		final JCheckBox recurseAnn = new JCheckBox( "check @Recurse and @NonRecurse", TLintAnalyzer.detectRecurseAnn );
		fl.addComponent( recurseAnn );
		fl.addLabel( "High" );

		// This flag is only consulted when the @Recurse check above is enabled.
		final JCheckBox missingRecurseAnn = new JCheckBox( "detect missing @Recurse", TLintAnalyzer.detectMissingRecurseAnn );
		fl.addComponent( missingRecurseAnn );
		fl.addLabel( "Low" );

		fl.addGroupPanel();

		final JCheckBox implementsAnn = new JCheckBox( "check @Implements", TLintAnalyzer.detectImplementsAnn );
		fl.addComponent( implementsAnn );
		fl.addLabel( "Low: Experimental, use to mark intentions" );

		fl.addTitledSection( "Integration" );
		final JCheckBox bAutoApply = new JCheckBox( "Autoapply after each compilation",
				TLintAnalyzer.autoApplyOnChangedClasses );
		fl.addComponent( bAutoApply );
		fl.addLabel( "" );

		pack();
		setLocationRelativeTo( null );

		WindowPlacement.keepWithin( AppContext.getFrame(), this );

		// Because the dialog is modal, setVisible blocks here until it is closed, so the code
		// below runs after the user has chosen.
		setVisible( true );
		if(dbp.isCancelled())
			return;

		// The flags change in memory even without a project, so they apply for the rest of the
		// session but are then not stored.
		TLintAnalyzer.detectMissingOverrides = bOverride.isSelected();
		TLintAnalyzer.detectStaticOverloads = bStatOvld.isSelected();
		TLintAnalyzer.detectNearOverrides = nearMeth.isSelected();
		TLintAnalyzer.detectPrivateOverloads = privateOvld.isSelected();
		TLintAnalyzer.detectOverrideMustInvoke = overrideMustInvoke.isSelected();
		TLintAnalyzer.detectRecurseAnn = recurseAnn.isSelected();
		TLintAnalyzer.detectMissingRecurseAnn = missingRecurseAnn.isSelected();
		TLintAnalyzer.detectImplementsAnn = implementsAnn.isSelected();
		TLintAnalyzer.autoApplyOnChangedClasses = bAutoApply.isSelected();

		if(AppContext.hasProject()) {
			TLintAnalyzer.saveSettings( AppContext.getProject() );
		}
	}

}
