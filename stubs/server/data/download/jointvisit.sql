-- A joint visit of the manager 60001 with the rep 50001 (territory T01) today at the rep's chemist 3001: the manager's
-- party list (TBPARTYMGR) holds the chemist, and the manager's plan row of 3001 carries the rep's code (FIELD3),
-- territory (FIELD4) and the joint-call flag (FIELD9 '3'). Only the manager's download changes the plan row.
DELETE FROM TBPARTYMGR WHERE COL0 = '3001';
INSERT INTO TBPARTYMGR (COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8, COL9, COL10, COL11, COL12, COL13, COL14, COL15, COL16, COL17, LOCATION, LOCATION_CODE, FIELD1, FIELD5, FIELD7, KEY_COL, OPRTN, TAG, BU, TASKFORCE, REPGEOCODE, PRICEID, PTYPE) VALUES
('3001', 'City Chemist', 'P01', '', 'C', 'RC', '', 'Market Road', '', '', '', 'Retail Chemist', 'Weekly', 'T01', 'CITY CHEMIST', '1', '', '', '15 Market Road', 'L1', 'A', 'Class A', 'P01', '1', 'N', '1', '10', '11', '20001', 'B1', 'C');
UPDATE TBPLAN SET FIELD3 = '50001', FIELD4 = 'T01', FIELD9 = '3'
WHERE PCODE = '3001' AND PLANDATE = '{{DATE:+0:dd-MM-yyyy}}' AND '{{REPCODE}}' = '60001';
DELETE FROM TBTBC;
INSERT INTO TBTBC (TAG, REC_COUNT, MOB_COUNT) SELECT 'PARTYMGR', COUNT(*), '0' FROM TBPARTYMGR UNION ALL SELECT 'PLAN', COUNT(*), '0' FROM TBPLAN;
