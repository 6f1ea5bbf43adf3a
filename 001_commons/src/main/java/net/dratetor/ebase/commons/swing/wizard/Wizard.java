/*
 * The wizard panel. It places a title on top, a step list on the left, the active step in a
 * CardLayout in the centre and the button bar at the bottom. Each button runs a shared
 * WizardAction. Its enabled state comes from the model's previousAvailable, nextAvailable,
 * lastAvailable and finishAvailable events. Cancel and close are set directly here instead.
 * Forward moves and finish first call the active step's applyState, so an InvalidStateException
 * leaves the model where it was. The listeners are registered before model.reset(), so the first
 * activeStep and availability events already reach the view and the buttons.
 */
package net.dratetor.ebase.commons.swing.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * 向导面板：上面是标题，左边是步骤概览，中间是当前步骤，下面是按钮条.<br>
 * 按钮的可用状态跟随模型的xxxAvailable属性。
 */
public class Wizard extends JPanel {

    private static final long serialVersionUID = 1L;

    /** 完成后留在向导中，由“关闭”按钮关闭. */
    public static final int EXIT_ON_CLOSE = 1;

    /** 完成后立即关闭向导. */
    public static final int EXIT_ON_FINISH = 2;

    private WizardModel model;

    /**
     * The default keeps the wizard open after finishing, until the close button is used.
     */
    private int exitMode = EXIT_ON_CLOSE;

    /**
     * Starts as true, so any way out other than a successful finish, including closing the dialog
     * window, counts as canceled.
     */
    private boolean canceled = true;

    /**
     * Stays null until showInDialog. Until then close() does nothing, which lets actions run
     * without a window.
     */
    private JDialog dialog = null;

    private CardLayout cards = new CardLayout();

    /**
     * Each step is a card keyed by its index as a string ("0", "1", …) in model order.
     */
    private JPanel view = new JPanel(cards);

    private JList overview;

    /**
     * No code here enables this action, so it keeps the disabled state that WizardAction sets.
     */
    Action helpAction = new WizardAction("帮助") {
        void perform() {
        }
    };

    Action previousAction = new WizardAction("< 上一步") {
        void perform() {
            model.previousStep();
        }
    };

    Action nextAction = new WizardAction("下一步 >") {
        void perform() throws InvalidStateException {
            // applyState runs before the move. If it throws, nextStep is never reached.
            model.getActiveStep().applyState();
            model.nextStep();
        }
    };

    Action lastAction = new WizardAction("最后 >>") {
        void perform() throws InvalidStateException {
            model.getActiveStep().applyState();
            model.lastStep();
        }
    };

    Action finishAction = new WizardAction("完成") {
        void perform() throws InvalidStateException {
            model.getActiveStep().applyState();
            // The finish is recorded only after applyState succeeds.
            canceled = false;
            if (exitMode == EXIT_ON_FINISH) {
                close();
            } else {
                // Under EXIT_ON_CLOSE, every navigation action and cancel is switched off and
                // close is switched on. ButtonBar then shows close in place of cancel.
                previousAction.setEnabled(false);
                nextAction.setEnabled(false);
                lastAction.setEnabled(false);
                finishAction.setEnabled(false);
                cancelAction.setEnabled(false);
                closeAction.setEnabled(true);
            }
        }
    };

    Action cancelAction = new WizardAction("取消") {
        void perform() {
            canceled = true;
            close();
        }
    };

    Action closeAction = new WizardAction("关闭") {
        void perform() {
            close();
        }
    };

    /**
     * 按钮动作：步骤抛出InvalidStateException时提示并停留在当前步骤.
     */
    abstract class WizardAction extends AbstractAction {
        WizardAction(String pName) {
            super(pName);
            // Each action starts disabled. The bound ones are enabled only when the model fires
            // true, which matters because PropertyChangeSupport does not send a change from false
            // to false.
            setEnabled(false);
        }

        abstract void perform() throws InvalidStateException;

        /**
         * Only InvalidStateException is handled here. Runtime exceptions from a step pass on to
         * Swing.
         */
        public void actionPerformed(ActionEvent pEvent) {
            try {
                perform();
            } catch (InvalidStateException e) {
                JOptionPane.showMessageDialog(Wizard.this, e.getMessage(), "FCG", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    public Wizard(WizardModel pModel) {
        super(new BorderLayout());
        model = pModel;
        // Cancel is not tied to any model property, so it is enabled here by hand.
        cancelAction.setEnabled(true);
        List steps = model.getSteps();
        String[] names = new String[steps.size()];
        for (int i = 0; i < names.length; i++) {
            PanelWizardStep step = (PanelWizardStep) steps.get(i);
            names[i] = step.getName();
            // The step panel itself is added as the card. Its component name fills the overview
            // list at the same index.
            view.add(step, String.valueOf(i));
        }
        overview = new JList(names);
        // The list is disabled, so users cannot select steps. The activeStep listener moves the
        // selection instead.
        overview.setEnabled(false);
        // The factory methods are protected, so a subclass can supply its own title and button
        // bar. They are called before the listeners below and before reset.
        add(createTitleComponent(), BorderLayout.NORTH);
        add(overview, BorderLayout.WEST);
        add(view, BorderLayout.CENTER);
        add(createButtonBar(), BorderLayout.SOUTH);
        // The bindings must exist before reset() so the first availability refresh reaches the
        // actions.
        bind("previousAvailable", previousAction);
        bind("nextAvailable", nextAction);
        bind("lastAvailable", lastAction);
        bind("finishAvailable", finishAction);
        model.addPropertyChangeListener("activeStep", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent pEvent) {
                // The card is found by its position in the model. For the second step, indexOf
                // gives 1, so card "1" is shown and row 1 is selected.
                int index = model.getSteps().indexOf(pEvent.getNewValue());
                cards.show(view, String.valueOf(index));
                overview.setSelectedIndex(index);
                view.revalidate();
            }
        });
        // reset activates the first step, which shows its card and computes the first button
        // states.
        model.reset();
    }

    private void bind(String pPropertyName, final Action pAction) {
        model.addPropertyChangeListener(pPropertyName, new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent pEvent) {
                // The model must send Boolean new values. Any other type fails this cast.
                pAction.setEnabled(((Boolean) pEvent.getNewValue()).booleanValue());
            }
        });
    }

    public WizardModel getModel() {
        return model;
    }

    /**
     * @param pMode EXIT_ON_CLOSE 或 EXIT_ON_FINISH
     */
    public void setDefaultExitMode(int pMode) {
        exitMode = pMode;
    }

    public void setOverviewVisible(boolean pVisible) {
        overview.setVisible(pVisible);
    }

    protected JComponent createTitleComponent() {
        return new DefaultTitleComponent(this);
    }

    protected ButtonBar createButtonBar() {
        return new ButtonBar(this);
    }

    /**
     * 在对话框中显示向导；模态时返回前向导已关闭.
     * @param pTitle 标题
     * @param pOwner 所属组件，可为null
     * @param pModal 是否模态
     */
    public void showInDialog(String pTitle, Component pOwner, boolean pModal) {
        // A null owner or a Window owner is used as it is. Any other component is replaced by the
        // window that contains it, or null if it has none.
        Window owner = pOwner == null || pOwner instanceof Window ? (Window) pOwner : SwingUtilities.getWindowAncestor(pOwner);
        dialog = new JDialog(owner, pTitle);
        dialog.setModal(pModal);
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // 后面步骤的内容在prepare时才建立，所以不小于640x480
        Dimension size = getPreferredSize();
        // The preferred size is raised to at least 640x480. For example, a preferred 500x600
        // becomes 640x600.
        setPreferredSize(new Dimension(Math.max(size.width, 640), Math.max(size.height, 480)));
        dialog.setContentPane(this);
        dialog.pack();
        dialog.setLocationRelativeTo(pOwner);
        // For a modal dialog, setVisible blocks until close() disposes the dialog. After that,
        // wasCanceled() holds the outcome.
        dialog.setVisible(true);
    }

    /**
     * @return 向导是否被取消（没有完成就关闭了）
     */
    public boolean wasCanceled() {
        return canceled;
    }

    private void close() {
        if (dialog != null) {
            // Disposing fires no action, so canceled keeps whatever value the last action gave it.
            dialog.dispose();
        }
    }
}
