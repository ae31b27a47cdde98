-- Reports handed back to the rep for editing: the stand-in offers this script after the download scripts while the
-- rep has uploaded calls it has not handed back yet, once for each call. The placeholder below is one TXNDCREDIT row
-- per call (RESET_DATE = the call's TXNDATE, TXNID, PCODE, FLAG '0', DOWNLOADED ''). Day-journey mode (BU 6532) makes
-- the app fetch the day's reports (editdar/...) and import them again as drafts.
DELETE FROM TBBUSETUP WHERE PRMCODE = '6532';
INSERT INTO TBBUSETUP (PRMCODE, PRMNAME, PRMVALUE, DESCRIPTION) VALUES ('6532', 'Day journey', '1', 'Day journey mode');
DELETE FROM TXNDCREDIT;
INSERT INTO TXNDCREDIT (RESET_DATE, TXNID, PCODE, FLAG, DOWNLOADED, KEY_COL, OPRTN) VALUES
{{RESETS}};
DELETE FROM TBTBC;
INSERT INTO TBTBC (TAG, REC_COUNT, MOB_COUNT) SELECT 'TXNDCREDIT', COUNT(*), '0' FROM TXNDCREDIT;
