-- Customer screens: the profile's field rules (screen 128, customer tabs module 6, doctors not unlisted),
-- the customer tabs for campaigns (116), focus brands (118) and campaign tags (125) with their doctor menu
-- items (234 to 236), the action point editor's rules for the customer tab (screen 104, module 6), a second focus
-- brand to choose (TBBRAND COL12 118), an action point of 2001 still open (STATUS 0, as the customer tab lists them),
-- the profile's location tagging for reps (TBBUSETUP 967), and 2001's prescription grid.
DELETE FROM TBFIELDCONFIG WHERE SCREENID = '128';
INSERT INTO TBFIELDCONFIG (SCREENID, MODULEID, MODULENAME, PTYPE, ACTIVITYCODE, ROLECODE, PARTYSUBTYPE, MANDATORY, MANDATORY_COUNT, FIELDNAME, FIELDDESC, FIELDID, FIELDCHAR, FIELDDATATYPE, VALIDATIONCHAR, SPECIALCHARS, VISIBLE, REGEX, REGEXCHARS, KEY_COL, OPRTN) VALUES
('128', '6', 'Profile', 'D', '120', '1', '0', '1', '2', 'CUSTOMERNAME', 'First name', '1', '50', 'A', '', '', '1', '', '', '301', 'N'),
('128', '6', 'Profile', 'D', '120', '1', '0', '0', '', 'LOCATION1', 'City', '5', '', 'A', '', '', '1', '', '', '305', 'N'),
('128', '6', 'Profile', 'D', '120', '1', '0', '0', '', 'PATCHCODE1', 'Patch', '6', '', 'A', '', '', '1', '', '', '306', 'N'),
('128', '6', 'Profile', 'D', '120', '1', '0', '0', '', 'MOBILENO', 'Mobile number', '10', '10', 'N', '', '', '1', '', '', '302', 'N'),
('128', '6', 'Profile', 'D', '120', '1', '0', '0', '', 'EMAIL', 'Email id', '11', '60', 'A', '104', '', '1', '', '', '303', 'N'),
('128', '6', 'Profile', 'D', '120', '1', '0', '1', '5', 'ADD_REASON', 'Reason to edit', '23', '100', 'A', '', '', '1', '', '', '304', 'N');
DELETE FROM TBFIELDCONFIG WHERE SCREENID = '104' AND MODULEID = '6';
INSERT INTO TBFIELDCONFIG (SCREENID, MODULEID, MODULENAME, PTYPE, ACTIVITYCODE, ROLECODE, PARTYSUBTYPE, MANDATORY, MANDATORY_COUNT, FIELDNAME, FIELDDESC, FIELDID, FIELDCHAR, FIELDDATATYPE, VALIDATIONCHAR, SPECIALCHARS, VISIBLE, REGEX, REGEXCHARS, KEY_COL, OPRTN) VALUES
('104', '6', 'Customer', 'D', '107', '1', '0', '1', '', 'BRANDCODE', 'Brand', '1', '', 'A', '', '', '1', '', '', '311', 'N'),
('104', '6', 'Customer', 'D', '107', '1', '0', '1', '', 'CATEGORY', 'Category', '2', '', 'A', '', '', '1', '', '', '312', 'N'),
('104', '6', 'Customer', 'D', '107', '1', '0', '0', '', 'ASSIGN_ROLE', 'Department', '3', '', 'A', '', '', '1', '', '', '313', 'N'),
('104', '6', 'Customer', 'D', '107', '1', '0', '0', '', 'ASSIGN_CODE', 'Assign to', '4', '', 'A', '', '', '1', '', '', '314', 'N'),
('104', '6', 'Customer', 'D', '107', '1', '0', '1', '', 'DESCRIPTION', 'Description', '6', '200', 'A', '', '', '1', '', '', '316', 'N'),
('104', '6', 'Customer', 'D', '107', '1', '0', '1', '', 'SEL_DATE', 'Due date', '7', '', 'A', '', '', '1', '', '', '317', 'N');
DELETE FROM TBBRAND WHERE COL12 = '118' AND COL3 = 'BR02';
INSERT INTO TBBRAND (COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8, COL9, COL10, COL11, COL12, COL13, COL14, COL15, COL16, COL17, COL18, BU, TASKFORCE, FBSEQ, SEQUENCE, SPECIALITY, KEY_COL, OPRTN) VALUES
('', '', 'Dermacalm', 'BR02', '', '', '', '', '', '', '', '', '118', 'BR02', 'Dermacalm', 'A', '0', '', '', '', '', '', '2', '', '181', 'N');
DELETE FROM TBACTIVITY WHERE MODULEID = '6' AND PTYPE = 'D' AND ACTCODE IN ('116', '118', '125');
INSERT INTO TBACTIVITY (PTYPE, ACTCODE, ACTNAME, MODULEID, SEQ, SIGNATURE_FLG, PHOTO_FLG, EMAIL_FLAG, HIST_NAME, DAYTYPE, KEY_COL, OPRTN) VALUES
('D', '116', 'Campaigns', '6', '4', '0', '0', '0', 'Campaigns', '', '178', 'N'),
('D', '118', 'Focus brands', '6', '5', '0', '0', '0', 'Focus brands', '', '179', 'N'),
('D', '125', 'Campaign tags', '6', '6', '0', '0', '0', 'Campaign tags', '', '180', 'N');
DELETE FROM TBDMENU WHERE COL0 IN ('234', '235', '236');
INSERT INTO TBDMENU (COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8, COL9, COL10, COL11, COL12, COL13, COL14, URL, KEY_COL, OPRTN) VALUES
('234', 'Campaigns', '0', '', '1', '', '', '', '', '8', 'D', '15', '1', 'N', '', '', '181', 'N'),
('235', 'Focus brands', '0', '', '1', '', '', '', '', '8', 'D', '16', '1', 'N', '', '', '182', 'N'),
('236', 'Campaign tags', '0', '', '1', '', '', '', '', '8', 'D', '17', '1', 'N', '', '', '183', 'N');
DELETE FROM TBACTPOINT WHERE AP_ID = 'AP0002';
INSERT INTO TBACTPOINT (TXNID, AP_ID, ENTRYNO, PCODE, BRANDCODE, SKUCODE, CATEGORY, ASSIGN_ROLE, ASSIGN_CODE, DESCRIPTION, SEL_DATE, STATUS, STATUS_UPDATE_DATE, REF_CALL_TXNID, NEW_FLAG, REPLY_TEXT, EMAIL, TXNDATE, SYNCFLAG, DATETIME, LAT, LNG, DRAFT, KEY_COL, OPRTN) VALUES
('H0002', 'AP0002', 'AP0002', '2001', 'BR02', '', 'AC2', '2', '60001', 'Leave two sample packs', '{{DATE:+5:dd-MM-yyyy}}', '0', '', 'H0002', '0', '', 'meera.das@example.com', '{{DATE:-4:dd-MM-yyyy}}', '1', '', '', '', '2', '2', 'N');
DELETE FROM TBBUSETUP WHERE PRMCODE = '967';
INSERT INTO TBBUSETUP (PRMCODE, PRMNAME, PRMVALUE, DESCRIPTION) VALUES ('967', 'Tag customer location', '1', 'Reps tag a customer from the profile');
DELETE FROM TBPRESGRID;
INSERT INTO TBPRESGRID (PCODE, TXNID, BRANDNAME, LVL, OWN_RX, COMP_RX, POTENTIAL, RX_PERCENT) VALUES
('2001', '{{DATE:-30:yyyyMMdd}}01', 'Cardiovas', '2', '12', '20', '40', '30'),
('2001', '{{DATE:-2:yyyyMMdd}}01', 'Cardiovas', '3', '18', '16', '40', '45'),
('2001', '{{DATE:-2:yyyyMMdd}}01', 'Dermacalm', '1', '4', '10', '20', '20');
DELETE FROM TBTBC;
INSERT INTO TBTBC (TAG, REC_COUNT, MOB_COUNT) VALUES
('FIELDCONFIG', '18', '0'),
('BRAND', '22', '0'),
('ACTIVITY', '43', '0'),
('DMENU', '53', '0'),
('BUSETUP', '7', '0'),
('ACTPOINT', '2', '0'),
('PRESGRID', '3', '0');
