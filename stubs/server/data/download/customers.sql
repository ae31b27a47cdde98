-- Customer screens: the profile's field rules (screen 128, customer tabs module 6, doctors not unlisted),
-- the customer tabs for campaigns (116), focus brands (118) and campaign tags (125), and D001's prescription grid.
DELETE FROM TBFIELDCONFIG WHERE SCREENID = '128';
INSERT INTO TBFIELDCONFIG (SCREENID, MODULEID, MODULENAME, PTYPE, ACTIVITYCODE, ROLECODE, PARTYSUBTYPE, MANDATORY, MANDATORY_COUNT, FIELDNAME, FIELDDESC, FIELDID, FIELDCHAR, FIELDDATATYPE, VALIDATIONCHAR, SPECIALCHARS, VISIBLE, REGEX, REGEXCHARS, KEY_COL, OPRTN) VALUES
('128', '6', 'Profile', 'D', '120', '1', '0', '1', '2', 'CUSTOMERNAME', 'First name', '1', '50', 'A', '', '', '1', '', '', '301', 'N'),
('128', '6', 'Profile', 'D', '120', '1', '0', '0', '', 'LOCATION1', 'City', '5', '', 'A', '', '', '1', '', '', '305', 'N'),
('128', '6', 'Profile', 'D', '120', '1', '0', '0', '', 'PATCHCODE1', 'Patch', '6', '', 'A', '', '', '1', '', '', '306', 'N'),
('128', '6', 'Profile', 'D', '120', '1', '0', '0', '', 'MOBILENO', 'Mobile number', '10', '10', 'N', '', '', '1', '', '', '302', 'N'),
('128', '6', 'Profile', 'D', '120', '1', '0', '0', '', 'EMAIL', 'Email id', '11', '60', 'A', '104', '', '1', '', '', '303', 'N'),
('128', '6', 'Profile', 'D', '120', '1', '0', '1', '5', 'ADD_REASON', 'Reason to edit', '23', '100', 'A', '', '', '1', '', '', '304', 'N');
DELETE FROM TBACTIVITY WHERE MODULEID = '6' AND PTYPE = 'D' AND ACTCODE IN ('116', '118', '125');
INSERT INTO TBACTIVITY (PTYPE, ACTCODE, ACTNAME, MODULEID, SEQ, SIGNATURE_FLG, PHOTO_FLG, EMAIL_FLAG, HIST_NAME, DAYTYPE, KEY_COL, OPRTN) VALUES
('D', '116', 'Campaigns', '6', '4', '0', '0', '0', 'Campaigns', '', '178', 'N'),
('D', '118', 'Focus brands', '6', '5', '0', '0', '0', 'Focus brands', '', '179', 'N'),
('D', '125', 'Campaign tags', '6', '6', '0', '0', '0', 'Campaign tags', '', '180', 'N');
DELETE FROM TBPRESGRID;
INSERT INTO TBPRESGRID (PCODE, TXNID, BRANDNAME, LVL, OWN_RX, COMP_RX, POTENTIAL, RX_PERCENT) VALUES
('D001', '{{DATE:-30:yyyyMMdd}}01', 'Cardiovas', '2', '12', '20', '40', '30'),
('D001', '{{DATE:-2:yyyyMMdd}}01', 'Cardiovas', '3', '18', '16', '40', '45'),
('D001', '{{DATE:-2:yyyyMMdd}}01', 'Dermacalm', '1', '4', '10', '20', '20');
DELETE FROM TBTBC;
INSERT INTO TBTBC (TAG, REC_COUNT, MOB_COUNT) VALUES
('FIELDCONFIG', '12', '0'),
('ACTIVITY', '43', '0'),
('PRESGRID', '3', '0');
