#!/usr/bin/env python3
"""Writes the R classes of the libraries (the AARs' classes.jar carry none): for each R field that a library's classes
read (found in their constant pools), the id that aapt gave it when it packaged the app with the libraries' resources
(aapt's R.txt). Only the fields read are written, so the R classes stay small.
usage: library-r.py AAR_DIR R_TXT OUT_DIR"""
import os, re, struct, sys, zipfile

aar_dir, r_txt, out_dir = sys.argv[1:4]
FIELD_REF, R_CLASS = 9, re.compile(r'^(.+)/R\$(\w+)$')


def r_fields(data):
    """(package, type, name, descriptor) of each Fieldref of the class file whose owner is an R class."""
    count, pos = struct.unpack_from('>H', data, 8)[0], 10
    utf8, classes, refs, nat = {}, {}, [], {}
    i = 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack_from('>H', data, pos + 1)[0]
            utf8[i] = data[pos + 3:pos + 3 + n].decode('utf-8', 'replace'); pos += 3 + n
        elif tag == 7:
            classes[i] = struct.unpack_from('>H', data, pos + 1)[0]; pos += 3
        elif tag == FIELD_REF:
            refs.append(struct.unpack_from('>HH', data, pos + 1)); pos += 5
        elif tag == 12:
            nat[i] = struct.unpack_from('>HH', data, pos + 1); pos += 5
        elif tag in (5, 6):
            pos += 9; i += 1
        elif tag in (3, 4, 10, 11, 17, 18):
            pos += 5
        elif tag == 15:
            pos += 4
        elif tag in (8, 16, 19, 20):
            pos += 3
        else:
            raise ValueError('constant pool tag %d' % tag)
        i += 1
    for owner, name_type in refs:
        m = R_CLASS.match(utf8[classes[owner]])
        if m:
            name, descriptor = nat[name_type]
            yield m.group(1).replace('/', '.'), m.group(2), utf8[name], utf8[descriptor]


wanted = {}
for lib in sorted(os.listdir(aar_dir)):
    jar = os.path.join(aar_dir, lib, 'classes.jar')
    if not os.path.isfile(jar):
        continue
    with zipfile.ZipFile(jar) as z:
        for entry in z.namelist():
            if entry.endswith('.class'):
                for package, kind, name, descriptor in r_fields(z.read(entry)):
                    wanted.setdefault(package, {}).setdefault(kind, {})[name] = descriptor

ids = {}
for line in open(r_txt):
    java_type, kind, name, value = line.rstrip('\n').split(' ', 3)
    ids[(kind, name)] = (java_type, value)

missing = 0
for package, kinds in sorted(wanted.items()):
    lines = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted(kinds):
        lines.append('  public static final class %s {' % kind)
        for name in sorted(kinds[kind]):
            # a resource that aapt did not package (a folder newer than its framework) keeps no id
            missing += (kind, name) not in ids
            java_type, value = ids.get((kind, name), ('int[]', '{}') if kinds[kind][name] == '[I' else ('int', '0'))
            lines.append('    public static %s %s = %s;' % (java_type, name, value))
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(out_dir, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'R.java'), 'w').write('\n'.join(lines) + '\n')
print('library R: %d packages, %d fields without an id' % (len(wanted), missing))
