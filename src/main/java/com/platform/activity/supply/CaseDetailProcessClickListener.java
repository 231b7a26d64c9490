/*
 * Tap handler for the case detail's technical process view. It opens the Process screen and passes
 * it the owning activity's action code, the case id and the arts list that parseCaseDetail has
 * loaded.
 */
package com.platform.activity.supply;

import android.content.Intent;
import android.view.View;

import com.platform.activity.specimen.Process;

class CaseDetailProcessClickListener implements View.OnClickListener {

    final ProofingCaseDetailActivity caseDetail;

    CaseDetailProcessClickListener( ProofingCaseDetailActivity caseDetailActivity) {
        caseDetail = caseDetailActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(caseDetail.context, Process.class);
        intent.putExtra("action", caseDetail.action);
        intent.putExtra("case_id", caseDetail.produceCase.getId());
        intent.putExtra("arts", caseDetail.arts);
        caseDetail.startActivity(intent);
    }
}
