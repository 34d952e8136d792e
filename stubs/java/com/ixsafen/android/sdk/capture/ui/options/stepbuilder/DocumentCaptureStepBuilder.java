// Stand-in for the identity-capture SDK (com.ixsafen.android.sdk.capture), which is not in the tree
// and no registry here serves. Written from the app's callers only (utils/IxsafenSDKHelper.kt,
// DeepLinkIxsafenActivity.kt, VerifyPhoneNumberFragment.kt). It captures nothing: its activity
// runs the configured flow at once and reports the capture steps as done.
package com.ixsafen.android.sdk.capture.ui.options.stepbuilder;

import com.ixsafen.android.sdk.capture.DocumentFormat;
import com.ixsafen.android.sdk.capture.ui.options.FlowStep;

/**
 * Builds the document-capture step for one document type, optionally of a given format. The
 * step's name is DOCUMENT_CAPTURE:&lt;type&gt;[:&lt;format&gt;].
 */
public final class DocumentCaptureStepBuilder {
    private final String documentType;
    private DocumentFormat format;

    private DocumentCaptureStepBuilder(String documentType) {
        this.documentType = documentType;
    }

    public static DocumentCaptureStepBuilder forNationalIdentity() {
        return new DocumentCaptureStepBuilder("NATIONAL_IDENTITY");
    }

    public static DocumentCaptureStepBuilder forPassport() {
        return new DocumentCaptureStepBuilder("PASSPORT");
    }

    public DocumentCaptureStepBuilder withDocumentFormat(DocumentFormat format) {
        this.format = format;
        return this;
    }

    public FlowStep build() {
        String name = "DOCUMENT_CAPTURE:" + documentType + (format == null ? "" : ":" + format.name());
        return new FlowStep(name) {
        };
    }
}
