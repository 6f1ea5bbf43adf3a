package net.dratetor.ebase.fcg.ui.actions;

import java.awt.event.ActionEvent;

public class ReGenerateAction extends BaseAction {

    public ReGenerateAction() {
    }

    public void actionPerformed(ActionEvent actionEvent) {
    }
}
